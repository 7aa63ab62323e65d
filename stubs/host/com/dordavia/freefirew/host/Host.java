// Stand-in for the Android host, played by Robolectric: it starts the activities that the app asks
// for and runs the main looper. Used by the start (Start) and the tests: see README.
package com.dordavia.freefirew.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class Host {

    /**
     * Runs the main looper in steps of 10 ms, in real time too so that network threads keep up,
     * until done holds or 10 s have passed.
     */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Starts the activity that from asked for, as Android does; null when it asked for none. */
    public static Activity startNext(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    /** Scrolls the list to the row at position and returns it. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
