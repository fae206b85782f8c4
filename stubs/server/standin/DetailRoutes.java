/*
 * Stand-in routes of the API for the detail screens: movies (with their related movies, cast and
 * streams), series, episodes, animes and channels, read from stubs/data/details
 * (api/details/movies/5/cast: movies-5-cast.json). An item with no file is not found.
 */
package standin;

import java.nio.file.Files;
import java.nio.file.Path;

public final class DetailRoutes {
    private DetailRoutes() {
    }

    public static void register(StandInServer server) {
        server.route("/api/details/", (method, path, params) -> {
            Path file = StandInServer.DATA.resolve("details").resolve(path.substring("/api/details/".length()).replace('/', '-') + ".json");
            return Files.isRegularFile(file) ? new StandInServer.Reply(200, "application/json", Files.readAllBytes(file))
                    : StandInServer.Reply.json(404, "{}");
        });
    }
}
