/*
 * Stand-in for the app's JSON API and its remote config (servers that cannot be reached from
 * here): answers from the files under stubs/data/api and the request. A test may put values
 * over the settings and the config files. The users (users.json) are read when the routes are
 * registered: logins check their passwords and get a new session token with the user's id,
 * registering adds one under the next free id, a
 * password reset issues a reset token that the reset step checks (kept in resetTokens, where a
 * mail would carry it), and the access password is checked against access.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class ApiRoutes {
    /** Values put over stubs/data/api/settings.json. */
    public static final Map<String, Object> settings = new HashMap<>();
    /** Values put over each object of stubs/data/api/config.json. */
    public static final Map<String, Object> config = new HashMap<>();

    /** The users by email. */
    static final Map<String, JsonObject> users = new HashMap<>();
    /** The reset tokens issued, by email. */
    public static final Map<String, String> resetTokens = new HashMap<>();

    private ApiRoutes() {
    }

    public static void register(StandInServer server) throws IOException {
        users.clear();
        resetTokens.clear();
        for (JsonElement user : read("users.json").getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("email").getAsString(), user.getAsJsonObject());
        }
        server.route("/api/", ApiRoutes::handle);
        server.route("/image/", (method, path, params) -> new StandInServer.Reply(200, "image/png",
                Files.readAllBytes(StandInServer.DATA.resolve("api" + path + ".png"))));
    }

    static StandInServer.Reply handle(String method, String path, Map<String, String> params) throws IOException {
        switch (path) {
            case "/api/settings":
                return StandInServer.Reply.json(200, settings().toString());
            case "/api/config.json": {
                JsonArray array = read("config.json").getAsJsonArray();
                array.forEach(object -> override(object.getAsJsonObject(), config));
                return StandInServer.Reply.json(200, array.toString());
            }
            case "/api/search":
                return search(params);
            case "/api/login":
                return login(params.get("email"), params.get("password"));
            case "/api/login/google":
                return users.values().stream().filter(u -> u.has("google_code") && u.get("google_code").getAsString().equals(params.get("code")))
                        .findFirst().map(ApiRoutes::session).orElse(error(401, "The Google sign-in could not be verified."));
            case "/api/register":
                return register(params);
            case "/api/password/email":
                return forgotPassword(params.get("email"));
            case "/api/password/reset":
                return resetPassword(params);
            case "/api/password/access":
                return message(read("access.json").getAsJsonObject().get("password").getAsString().equals(params.get("password")) ? "valid" : "invalid");
            case "/api/password/access/info":
                return message(read("access.json").getAsJsonObject().get("info").getAsString());
            default:
                return null;
        }
    }

    static JsonObject settings() throws IOException {
        return override(read("settings.json").getAsJsonObject(), settings);
    }

    /** The catalogue's titles that hold the query; the settings' api key is required. */
    static StandInServer.Reply search(Map<String, String> params) throws IOException {
        if (!settings().get("api_key").getAsString().equals(params.get("key"))) {
            return StandInServer.Reply.json(401, "{\"message\":\"Unauthenticated.\"}");
        }
        String query = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonElement item : read("catalogue.json").getAsJsonArray()) {
            if (item.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                results.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return StandInServer.Reply.json(200, answer.toString());
    }

    static StandInServer.Reply login(String email, String password) {
        JsonObject user = email == null ? null : users.get(email);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return error(401, "These credentials do not match our records.");
        }
        return session(user);
    }

    /** A new session of the user: a token and the user's data. */
    static StandInServer.Reply session(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", UUID.randomUUID().toString());
        answer.add("id", user.get("id"));
        answer.add("name", user.get("name"));
        answer.add("email", user.get("email"));
        answer.add("premium", user.get("premium"));
        return StandInServer.Reply.json(200, answer.toString());
    }

    static StandInServer.Reply register(Map<String, String> params) {
        String email = params.getOrDefault("email", "");
        String problem = params.getOrDefault("name", "").isBlank() ? "The name field is required."
                : !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "The email must be a valid email address."
                : users.containsKey(email) ? "The email has already been taken."
                : passwordProblem(params);
        if (problem != null) {
            return error(422, problem);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", users.values().stream().mapToInt(u -> u.get("id").getAsInt()).max().orElse(0) + 1);
        user.addProperty("name", params.get("name"));
        user.addProperty("email", email);
        user.addProperty("password", params.get("password"));
        user.addProperty("premium", 0);
        users.put(email, user);
        return session(user);
    }

    static String passwordProblem(Map<String, String> params) {
        String password = params.getOrDefault("password", "");
        return password.length() < 6 ? "The password must be at least 6 characters."
                : !password.equals(params.get("password_confirmation")) ? "The password confirmation does not match." : null;
    }

    static StandInServer.Reply forgotPassword(String email) {
        if (email == null || !users.containsKey(email)) {
            return error(422, "We can't find a user with that email address.");
        }
        resetTokens.put(email, UUID.randomUUID().toString().substring(0, 8));
        return title("We have emailed your password reset link!");
    }

    static StandInServer.Reply resetPassword(Map<String, String> params) {
        String email = params.getOrDefault("email", "");
        if (!users.containsKey(email) || !resetTokens.containsKey(email) || !resetTokens.get(email).equals(params.get("token"))) {
            return error(422, "This password reset token is invalid.");
        }
        String problem = passwordProblem(params);
        if (problem != null) {
            return error(422, problem);
        }
        users.get(email).addProperty("password", params.get("password"));
        resetTokens.remove(email);
        return title("Your password has been reset!");
    }

    static StandInServer.Reply error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return StandInServer.Reply.json(status, answer.toString());
    }

    static StandInServer.Reply message(String message) {
        return error(200, message);
    }

    static StandInServer.Reply title(String title) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success_title", title);
        return StandInServer.Reply.json(200, answer.toString());
    }

    static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(StandInServer.DATA.resolve("api").resolve(name)));
    }

    static JsonObject override(JsonObject object, Map<String, Object> values) {
        values.forEach((key, value) -> object.add(key, value == null ? null
                : JsonParser.parseString(value instanceof String ? "\"" + value + "\"" : value.toString())));
        return object;
    }
}
