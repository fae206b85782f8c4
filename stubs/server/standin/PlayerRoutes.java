/*
 * Stand-in routes of the API for the player: resume positions, kept in memory, and the subtitle
 * lists, read from stubs/data/player (api/media/7/subtitles: media-7-subtitles.json); also the
 * subtitle search service (search/movie: search-movie.json).
 */
package standin;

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
        for (String prefix : new String[] {"/api/media/", "/api/episodes/", "/api/animes/", "/search/"}) {
            server.route(prefix, (method, path, params) -> {
                Path file = StandInServer.DATA.resolve("player").resolve(path.substring(path.startsWith("/api/") ? 5 : 1).replace('/', '-') + ".json");
                return Files.isRegularFile(file) ? new StandInServer.Reply(200, "application/json", Files.readAllBytes(file)) : null;
            });
        }
    }
}
