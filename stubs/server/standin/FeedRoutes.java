/*
 * The stand-in's part for info.lorsadex.yourhash: the blog post pages that carry the feeds and
 * the config, and the placeholder images, served from the made-up files under
 * stubs/data/lorsadex by the path the app asks for (any host).
 */
package standin;

import java.nio.file.Files;
import java.nio.file.Path;

public final class FeedRoutes {
    static final Path ROOT = StandInServer.DATA.resolve("lorsadex");

    private FeedRoutes() {
    }

    public static void register(StandInServer server) {
        server.route("/", (method, path, params) -> {
            Path file = ROOT.resolve(path.replaceFirst("^/+", "")).normalize();
            if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
                return null;
            }
            String type = file.toString().endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
            return new StandInServer.Reply(200, type, Files.readAllBytes(file));
        });
    }
}
