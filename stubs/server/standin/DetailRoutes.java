/*
 * Stand-in routes of the API for the detail screens: movies (with their related movies, cast and
 * streams), series, episodes, animes and channels, read from stubs/data/details
 * (api/details/movies/5/cast: movies-5-cast.json), and the video lookup of the YouTube streams'
 * server, the settings' invidious domain (api/v1/videos/lighthouse5: videos-lighthouse5.json,
 * each stream with its quality label and link). An item with no file is not found.
 */
package standin;

import java.nio.file.Files;
import java.nio.file.Path;

public final class DetailRoutes {
    private DetailRoutes() {
    }

    public static void register(StandInServer server) {
        for (String prefix : new String[] {"/api/details/", "/api/v1/"}) {
            server.route(prefix, (method, path, params) -> {
                Path file = StandInServer.DATA.resolve("details").resolve(path.substring(prefix.length()).replace('/', '-') + ".json");
                return Files.isRegularFile(file) ? new StandInServer.Reply(200, "application/json", Files.readAllBytes(file))
                        : StandInServer.Reply.json(404, "{}");
            });
        }
    }
}
