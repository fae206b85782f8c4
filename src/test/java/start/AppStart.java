/*
 * A single Robolectric test boots the whole app against a StandInServer and reports what the last
 * screen shows. start() puts the server's address into a system property, lets the application's
 * startup work run, and finds the launcher activity by scanning the manifest text. It then follows
 * up to five activities taken from the application's started-activity queue. show() lays out the
 * final activity's decor view at 1080x1920, prints every visible non-empty TextView through
 * printTexts, and renders the view to a PNG. settle() is the wait used between steps, because in
 * PAUSED looper mode nothing posted to the main looper runs until it is idled.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.telnono.EasyPlexApp;

import core.AppService;
import datasync.DataManager;
import standin.StandInServer;

/**
 * The README's start: runs the app as Android would, under Robolectric. The stand-in server
 * starts first and the app's one server setting points at it; the application class comes from
 * the manifest, then the MAIN/LAUNCHER activity runs until its screen settles, following the
 * screens it opens. It prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.create();
        // Starts the server and stores the value its start() returns under
        // AppService.SERVER_PROPERTY, for the app code that reads that property.
        System.setProperty(AppService.SERVER_PROPERTY, server.start());
        try {
            EasyPlexApp app = (EasyPlexApp) RuntimeEnvironment.getApplication();
            // Gives the application's startup work 1.5 s before the DataManager row count is read.
            settle(1500);
            System.out.println("Application: " + app.getClass().getName()
                    + ", injector " + (app.injector() != null ? "set" : "missing"));
            System.out.println("DataManager holds " + DataManager.instance.getContents().size() + " content rows");
            String launcher = launcher();
            // With no LAUNCHER activity in the manifest, the test prints a note and ends early
            // without failing.
            if (launcher == null) {
                System.out.println("The manifest names no MAIN/LAUNCHER activity yet.");
                return;
            }
            // The intent mirrors a home-screen launch: ACTION_MAIN aimed at the class found in the
            // manifest.
            Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, launcher);
            Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup().get();
            settle(3000);
            // Each intent popped from the application's queue is built and set up with its own
            // extras, so a splash that opens a home that opens an update screen is followed to the
            // last screen, at most five hops deep. The loop stops early when nothing more was
            // started, or when the intent names no component, such as an implicit ACTION_VIEW
            // link.
            for (int hops = 0; hops < 5; hops++) {
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                System.out.println("Opened " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                settle(3000);
            }
            // The screen shown is the last activity built, which is not always the launcher.
            show(activity);
        } finally {
            server.stop();
        }
    }

    private static String launcher() throws Exception {
        // The path is relative, so the test must run from the module directory.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
        // Group 1 captures each activity's android:name and group 2 its body up to the nearest
        // closing tag; DOTALL lets that body span lines. The first body that mentions the LAUNCHER
        // category wins.
        Matcher m = Pattern.compile("<activity\\b[^>]*android:name=\"([^\"]+)\"[^>]*>(.*?)</activity>", Pattern.DOTALL)
                .matcher(manifest);
        while (m.find()) {
            if (m.group(2).contains("android.intent.category.LAUNCHER")) {
                String name = m.group(1);
                // A relative name is resolved against the fixed package: ".SplashActivity" becomes
                // "info.lorsadex.yourhash.SplashActivity". A fully qualified name is returned
                // unchanged.
                return name.startsWith(".") ? "info.lorsadex.yourhash" + name : name;
            }
        }
        return null;
    }

    /** Lets the main looper and the app's background work run for a while. */
    static void settle(long millis) throws InterruptedException {
        // This is a wall-clock loop. Each round advances the paused main looper by 50 ms, running
        // whatever was due, then sleeps 20 ms of real time so background threads can post their
        // results. For 1500 ms that is at most about 75 rounds, moving looper time ahead by up to
        // 3.75 s.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // Measure and layout are forced at exactly 1080x1920, so the view tree fills a bitmap of
        // the same size whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative target folder must already exist, or FileOutputStream throws.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getPath());
    }

    /**
     * This is a depth-first walk that prints each non-empty TextView text, indented two spaces. A
     * view that is not VISIBLE is skipped together with its whole subtree, so text inside a GONE
     * group never prints. Buttons and EditTexts are TextViews, so their labels and contents print
     * as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
