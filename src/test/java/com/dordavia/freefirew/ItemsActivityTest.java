/*
 * Opens the list through the splash, as a user does, and checks each row's kind, text and cover.
 * It also checks the banner row's fallback across rebinds, tap navigation, and the suspended-app
 * flow. The sample feed has 9 entries, and entry 5 is the banner.
 */
package com.dordavia.freefirew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.dordavia.freefirew.host.Host;
import com.dordavia.freefirew.screens.ContentActivity;
import com.dordavia.freefirew.screens.ItemsActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ItemsActivityTest extends AppTest {

    @Test
    public void showsEveryItemInItsRowWithNameAndLoadedCover() throws Exception {
        RecyclerView list = openList(loadFeed()).findViewById(R.id.recyclerView);

        // Nine rows, including the banner entry at index 5.
        assertEquals(9, list.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) {
            ViewGroup row = (ViewGroup) Host.row(list, i);
            if (i == 5) {
                assertEquals(1, row.getChildCount());
                assertTrue(row.getChildAt(0) instanceof AdView);
                continue;
            }
            // item_row puts the cover first, item_row2 the name.
            assertEquals("row " + i, i % 2 != 0, row.getChildAt(0) instanceof TextView);
            assertEquals(Config.jsonData.items.get(i).getName_draw(), ((TextView) row.findViewById(R.id.mainText)).getText());
            View loading = row.findViewById(R.id.animationView);
            // Each cover loads from the content server off the main thread. The loading animation
            // is expected to be GONE once the image has arrived.
            Host.runUntil(() -> loading.getVisibility() == View.GONE);
            assertEquals(View.GONE, loading.getVisibility());
            assertNotNull(((ImageView) row.findViewById(R.id.mainImage)).getDrawable());
        }
    }

    @Test
    public void bannerRowFallsBackOnceToTheOtherNetwork() throws Exception {
        // Both backup units are blank, so the chain stops after AdView and MaxAdView and never
        // grows to three children.
        serveSampleWith(feed -> {
            feed.addProperty("admob_banner", "");
            feed.addProperty("applovin_banner", "");
        });
        RecyclerView list = openList(loadFeed()).findViewById(R.id.recyclerView);
        ViewGroup banner = (ViewGroup) Host.row(list, 5);
        Host.runUntil(() -> banner.getChildCount() >= 2);
        idle();

        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getChildAt(1) instanceof MaxAdView);

        // Bound again, as when the list recycles it, the row holds one such chain, not two.
        list.getAdapter().notifyDataSetChanged();
        ViewGroup rebound = (ViewGroup) Host.row(list, 5);
        Host.runUntil(() -> rebound.getChildCount() >= 2);
        idle();
        assertEquals(2, rebound.getChildCount());
    }

    @Test
    public void rowTapOpensThatDrawing() throws Exception {
        ItemsActivity items = openList(loadFeed());
        // Row 1 is the drawing named Kelly, which has three pages, so the counter starts at "1/3".
        Host.row(items.findViewById(R.id.recyclerView), 1).performClick();
        ContentActivity content = (ContentActivity) Host.startNext(items);

        assertEquals(1, content.getIntent().getIntExtra("position", -1));
        assertEquals("Kelly", ((TextView) content.findViewById(R.id.name_draw)).getText());
        assertEquals(3, ((ViewPager) content.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("1/3", ((TextView) content.findViewById(R.id.countingText)).getText());
    }

    @Test
    public void suspendedAppStartsNoAdsAndAsksForUpdate() throws Exception {
        // Only the suspend flag changes. The dialog's title, message and URL come from the sample
        // feed.
        serveSampleWith(feed -> feed.addProperty("is_app_suspended", true));
        ItemsActivity items = openList(loadFeed());

        Context app = RuntimeEnvironment.getApplication();
        assertFalse(MobileAds.isInitialized(app));
        assertFalse(AppLovinSdk.getInstance(app).isInitialized());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertEquals(Config.jsonData.update_message, dialogMessage());
        // The positive button starts the update intent. idle() drains the main looper before the
        // started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent update = shadowOf(items).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("market://details?id=com.dordavia.freefirew", update.getDataString());
    }
}
