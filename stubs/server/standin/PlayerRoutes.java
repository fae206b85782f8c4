/*
 * Stand-in routes of the API for the player: resume positions, kept in memory, and the subtitle
 * lists, read from stubs/data/player (api/media/7/subtitles: media-7-subtitles.json); also the
 * subtitle search service (search/movie: search-movie.json, search/episode: search-episode.json),
 * which answers with the subtitles of the items whose query values are all the request's, and
 * with none for an item it does not know.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class PlayerRoutes {
    /** Saved positions by item id, as the API answers them. */
    public static final Map<String, String> RESUME = new HashMap<>();

    private PlayerRoutes() {
    }

    public static void register(StandInServer server) {
        server.route("/api/resume", (method, path, params) -> {
            if (method.equals("POST")) {
                RESUME.put(params.get("id"), String.format("{\"media_id\":\"%s\",\"device_id\":\"%s\",\"position\":%s,\"duration\":%s,\"profile_id\":%s}",
                        params.get("id"), params.get("device_id"), params.get("position"), params.get("duration"), params.get("profile_id")));
                return StandInServer.Reply.json(200, RESUME.get(params.get("id")));
            }
            String saved = RESUME.get(path.substring("/api/resume/".length()));
            return saved == null ? StandInServer.Reply.json(404, "{}") : StandInServer.Reply.json(200, saved);
        });
        server.route("/search/", (method, path, params) -> {
            JsonArray found = new JsonArray();
            for (JsonElement item : JsonParser.parseString(Files.readString(StandInServer.DATA.resolve("player")
                    .resolve(path.substring(1).replace('/', '-') + ".json"))).getAsJsonArray()) {
                JsonObject query = item.getAsJsonObject().getAsJsonObject("query");
                if (query.keySet().stream().allMatch(key -> query.get(key).getAsString().equals(params.get(key)))) {
                    found.addAll(item.getAsJsonObject().getAsJsonArray("subtitles"));
                }
            }
            return StandInServer.Reply.json(200, found.toString());
        });
        for (String prefix : new String[] {"/api/media/", "/api/episodes/", "/api/animes/"}) {
            server.route(prefix, (method, path, params) -> {
                Path file = StandInServer.DATA.resolve("player").resolve(path.substring(path.startsWith("/api/") ? 5 : 1).replace('/', '-') + ".json");
                return Files.isRegularFile(file) ? new StandInServer.Reply(200, "application/json", Files.readAllBytes(file)) : null;
            });
        }
    }
}
