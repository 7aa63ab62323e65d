// The start: serves stubs/content, points Config.JSON_URL at it and launches SplashActivity under
// Robolectric, playing the host's part (Host), and prints what each screen shows. Not a test: it
// asserts nothing. See README.
package com.dordavia.freefirew.host;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.R;
import com.dordavia.freefirew.screens.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final String[] ROW_KINDS = {"banner_row", "item_row", "item_row2"};

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer(Paths.get("stubs/content"), ContentServer.PORT);
        Config.JSON_URL = server.url("drawing.json");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Host.runUntil(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null);
        Activity list = Host.startNext(splash);
        if (list == null) {
            show(splash);
        } else {
            Host.runUntil(() -> false);
            show(list);
        }
        server.stop();
    }

    private static void show(Activity screen) throws InterruptedException {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView(), "  ");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            View row = Host.row(list, i);
            System.out.println("  row " + i + " (" + ROW_KINDS[list.getAdapter().getItemViewType(i)] + "):");
            printTexts(row, "    ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    /** Prints the shown texts under view, the ad views by their class and a cover still loading. */
    private static void printTexts(View view, String indent) {
        if (!view.isShown() || view instanceof RecyclerView) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof LottieAnimationView) {
            System.out.println(indent + "[loading]");
        } else if (view.getClass().getName().startsWith("com.google.android.gms.ads") || view.getClass().getName().startsWith("com.applovin")) {
            System.out.println(indent + "[" + view.getClass().getSimpleName() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
