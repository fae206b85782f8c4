/*
 * Stand-in for the app's JSON API and its remote config (servers that cannot be reached from
 * here): answers from the files under stubs/data/api and the request. A test may put values
 * over the settings and the config files.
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

public final class ApiRoutes {
    /** Values put over stubs/data/api/settings.json. */
    public static final Map<String, Object> settings = new HashMap<>();
    /** Values put over each object of stubs/data/api/config.json. */
    public static final Map<String, Object> config = new HashMap<>();

    private ApiRoutes() {
    }

    public static void register(StandInServer server) {
        server.route("/api/", ApiRoutes::handle);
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

    static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(StandInServer.DATA.resolve("api").resolve(name)));
    }

    static JsonObject override(JsonObject object, Map<String, Object> values) {
        values.forEach((key, value) -> object.add(key, value == null ? null
                : JsonParser.parseString(value instanceof String ? "\"" + value + "\"" : value.toString())));
        return object;
    }
}
