/*
 * Drives ContentActivity on the first drawing, which has three pages, through its back and next
 * buttons, a swipe, interstitials at different rates, and banner fallback. open must run before
 * the other helpers because it sets the shared content field that pager, tap and counter read.
 * Config.jsonData is cleared before each test, so the first open in a test fetches the feed. Later
 * edits to Config.jsonData therefore last for the rest of that test.
 */
package com.dordavia.freefirew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.dordavia.freefirew.host.Host;
import com.dordavia.freefirew.screens.ContentActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class ContentActivityTest extends AppTest {

    private ContentActivity content;

    private ContentActivity open(int interShowRate) throws Exception {
        // The feed is loaded only when absent. A test that loads it and then edits it keeps its
        // edits when it opens the screen.
        if (Config.jsonData == null) loadFeed();
        Config.jsonData.inter_show_rate = interShowRate;
        content = openDrawing(0);
        return content;
    }

    private ViewPager pager() {
        return content.findViewById(R.id.viewPager);
    }

    /** Taps the button and returns the page right after the tap, before any ad closes. */
    private int tap(int button) {
        content.findViewById(button).performClick();
        return pager().getCurrentItem();
    }

    private CharSequence counter() {
        return ((TextView) content.findViewById(R.id.countingText)).getText();
    }

    @Test
    public void buttonsMoveOnePageAndStopAtEitherEnd() throws Exception {
        open(0);
        int[] buttons = {R.id.nextBTN, R.id.nextBTN, R.id.nextBTN, R.id.backBTN, R.id.backBTN, R.id.backBTN};
        // The third next tap stays on page 2 and the last back tap stays on page 0. The counter
        // reads page+1 over 3, for example "3/3" on page 2.
        int[] pages = {1, 2, 2, 1, 0, 0};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals("tap " + i, pages[i], tap(buttons[i]));
            assertEquals((pages[i] + 1) + "/3", counter());
        }
    }

    @Test
    public void swipeDoesNotMoveThePager() throws Exception {
        ViewPager pager = open(0).findViewById(R.id.viewPager);
        long time = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // This is a right-to-left drag that would flip a normal ViewPager. For i = 10, x =
            // width-10-(width-20) = 10, which matches the ACTION_UP position.
            float x = pager.getWidth() - 10 - i * (pager.getWidth() - 20) / 10f;
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void interstitialShowsAtTapsOfTheRateAndPageMovesOnceItCloses() throws Exception {
        // Rate 3: taps 1 and 2 move at once; tap 3 shows an ad, and the page moves when it closes.
        open(3);
        assertEquals(1, tap(R.id.nextBTN));
        assertEquals(2, tap(R.id.nextBTN));
        // The back tap is the third tap, so it shows an ad and the page stays at 2. The ad stubs
        // post their close to the main looper, so idle() delivers it and the pager then moves to
        // 1.
        assertEquals(2, tap(R.id.backBTN));
        idle();
        assertEquals(1, pager().getCurrentItem());

        // Rate 1: every tap shows one, the first straight after the screen opens.
        open(1);
        for (int page = 1; page <= 2; page++) {
            assertEquals(page - 1, tap(R.id.nextBTN));
            idle();
            assertEquals(page, pager().getCurrentItem());
            assertEquals((page + 1) + "/3", counter());
        }
    }

    @Test
    public void whenTheMainInterstitialFailsTheOtherNetworkIsShown() throws Exception {
        loadFeed();
        // The unit is blanked after loading, so open reuses this edited feed.
        Config.jsonData.admob_interstitial = "";
        open(1);
        // Lets the failed load and the fallback load finish before the tap, so the tap finds an ad
        // ready.
        idle();
        assertEquals(0, tap(R.id.nextBTN));
        idle();
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void whenNeitherNetworkHasAnInterstitialTheTapStillMoves() throws Exception {
        // No SDK is started, so both loads fail; the backup is the direct AppLovin path.
        serveSampleWith(feed -> {
            feed.addProperty("is_app_suspended", true);
            feed.addProperty("is_max", false);
        });
        loadFeed();
        open(1);
        // The page right after the tap is not checked here. Only the final page matters once no ad
        // could be shown.
        tap(R.id.nextBTN);
        idle();
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void bannerShowsUnderTheDrawingFallingBackOnceToTheOtherNetwork() throws Exception {
        loadFeed();
        assertBanner(AdView.class);
        // These edits add up: the next check still has the blank AdMob unit, and is_max becomes
        // false on top of it.
        Config.jsonData.admob_banner = "";
        assertBanner(AdView.class, MaxAdView.class);
        Config.jsonData.is_max = false;
        assertBanner(AdView.class, AppLovinAdView.class);
    }

    private void assertBanner(Class<?>... views) throws Exception {
        ViewGroup banner = open(0).findViewById(R.id.bannerAd);
        // Waits for as many children as expected. The idle() that follows flushes any posted
        // callbacks, so a surplus child would make the count check fail.
        Host.runUntil(() -> banner.getChildCount() >= views.length);
        idle();
        assertEquals(View.VISIBLE, content.findViewById(R.id.bannerContainer).getVisibility());
        assertEquals(views.length, banner.getChildCount());
        for (int i = 0; i < views.length; i++) assertTrue(views[i].isInstance(banner.getChildAt(i)));
    }
}
