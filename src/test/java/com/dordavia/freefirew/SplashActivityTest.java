/*
 * Exercises SplashActivity from launch. It checks that the feed is parsed into Config.jsonData,
 * that both ad SDKs start with the MAX provider, and that the list opens only after 700 ms. It
 * also covers how a short feed gets its banner entry, and the retry paths for being offline, a
 * server that is down, a missing file and a body that is not JSON.
 */
package com.dordavia.freefirew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.applovin.sdk.AppLovinSdk;
import com.dordavia.freefirew.host.Host;
import com.dordavia.freefirew.screens.ItemsActivity;
import com.dordavia.freefirew.screens.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTest {

    @Test
    public void loadsFeedStartsAdsAndOpensListAfter700ms() throws Exception {
        SplashActivity splash = loadFeed();

        assertEquals(9, Config.jsonData.items.size());
        assertEquals("AD", Config.jsonData.items.get(5).getCover_draw());
        for (int i = 0; i < 9; i++) assertEquals(i % 2 == 0, Config.jsonData.items.get(i).isSimple());
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(MobileAds.isInitialized(app));
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());
        assertEquals("max", AppLovinSdk.getInstance(app).getMediationProvider());

        // Before the 700 ms have passed, nothing has been started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(openList(splash) instanceof ItemsActivity);
        assertTrue(splash.isFinishing());

        // A feed of fewer than five items gets the banner entry after its last one.
        serveSampleWith(feed -> {
            // Leaves 3 items. The load is expected to give 4, with the "AD" entry at index 3.
            JsonArray items = feed.getAsJsonArray("items");
            while (items.size() > 3) items.remove(3);
        });
        // Cleared so that loadFeed waits for the new feed instead of returning at once.
        Config.jsonData = null;
        loadFeed();
        assertEquals(4, Config.jsonData.items.size());
        assertEquals("AD", Config.jsonData.items.get(3).getCover_draw());
    }

    @Test
    public void offlineShowsRetryAndNoInternetDialogThenRetryOnlineLoads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the splash sees that it is offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View retry = splash.findViewById(R.id.try_again_button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.animationView).getVisibility());
        assertEquals(app.getString(R.string.connect_msg), dialogMessage().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        // Retry hides itself straight away, before the feed has arrived.
        assertEquals(View.GONE, retry.getVisibility());
        Host.runUntil(() -> Config.jsonData != null);
        assertEquals(9, Config.jsonData.items.size());
    }

    @Test
    public void failedRequestShowsRetryAndErrorDialog() throws Exception {
        // The first server is started and then stopped, so its URL points at a port where nothing
        // answers. serve() then starts a second server, which @After stops.
        String down = serve("{}").url("drawing.json");
        stopVariant();
        String badJson = serve("not json").url("drawing.json");
        // Three failures: connection refused, a 404 from the content server, and a body that does
        // not parse.
        for (String url : new String[]{down, contentUrl("missing.json"), badJson}) {
            Config.JSON_URL = url;
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View retry = splash.findViewById(R.id.try_again_button);
            Host.runUntil(() -> retry.getVisibility() == View.VISIBLE);
            // String.valueOf turns a missing dialog into a failed comparison with "null" instead
            // of a NullPointerException.
            assertEquals(url, RuntimeEnvironment.getApplication().getString(R.string.server_error), String.valueOf(dialogMessage()));
            // After an error the splash stays open so that retry can be used.
            assertFalse(url, splash.isFinishing());
        }
    }
}
