package com.dordavia.freefirew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dordavia.freefirew.host.ContentServer;
import com.dordavia.freefirew.host.Host;
import com.dordavia.freefirew.screens.ContentActivity;
import com.dordavia.freefirew.screens.ItemsActivity;
import com.dordavia.freefirew.screens.SplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Consumer;

/** Runs the app as a user does: the feed served by the content server stand-in, from the splash on. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static ContentServer content;
    private ContentServer variant;

    @BeforeClass
    public static void serveContent() throws IOException {
        content = new ContentServer(Paths.get("stubs/content"), ContentServer.PORT);
    }

    @AfterClass
    public static void stopContent() {
        content.stop();
    }

    @Before
    public void pointAtSampleFeed() {
        Config.JSON_URL = content.url("drawing.json");
        Config.jsonData = null;
    }

    @After
    public void stopVariant() {
        if (variant != null) variant.stop();
    }

    protected static String contentUrl(String path) {
        return content.url(path);
    }

    /** Serves body as the feed on a server of its own, and points Config.JSON_URL at it. */
    protected ContentServer serve(String body) throws IOException {
        Path folder = Files.createTempDirectory("feed");
        Files.write(folder.resolve("drawing.json"), body.getBytes("UTF-8"));
        variant = new ContentServer(folder, 0);
        Config.JSON_URL = variant.url("drawing.json");
        return variant;
    }

    /** Serves the sample feed with change made to it; its images stay on the content server. */
    protected void serveSampleWith(Consumer<JsonObject> change) throws IOException {
        JsonObject feed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/content/drawing.json")), "UTF-8")).getAsJsonObject();
        change.accept(feed);
        serve(feed.toString());
    }

    /** Launches the splash and runs it until the feed lands in Config.jsonData. */
    protected static SplashActivity loadFeed() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.runUntil(() -> Config.jsonData != null);
        return splash;
    }

    /** Lets the splash's 700 ms pass and opens the screen that it starts. */
    protected static ItemsActivity openList(SplashActivity splash) throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return (ItemsActivity) Host.startNext(splash);
    }

    /** Opens the drawing at position as the list does. */
    protected static ContentActivity openDrawing(int position) {
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog on screen, or null. */
    protected static CharSequence dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText() : null;
    }
}
