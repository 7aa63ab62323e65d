package com.dordavia.freefirew.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.R;
import com.dordavia.freefirew.models.Item;
import com.dordavia.freefirew.utils.InternetConnection;
import com.dordavia.freefirew.utils.JsonData;

/**
 * Fetches the JSON data into Config.jsonData, starts the ad SDKs, then opens ItemsActivity. The
 * retry button appears when the network or the request fails.
 */
public class SplashActivity extends AppCompatActivity {

    private Button tryAgainButton;
    private ProgressBar progressBar;
    private InternetConnection internetConnection;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        tryAgainButton = findViewById(R.id.try_again_button);
        progressBar = findViewById(R.id.animationView);

        internetConnection = new InternetConnection(SplashActivity.this);

        // Check network
        if (internetConnection.isNetworkAvailable()) {
            loadData();
        } else {
            visibilityHandler(true);
            internetConnection.showNoInternetDialog();
        }

        tryAgainButton.setOnClickListener(view -> {
            // Hides the button and shows the progress bar before retrying.
            visibilityHandler(false);
            if (internetConnection.isNetworkAvailable())
                loadData();
            else {
                visibilityHandler(true);
                internetConnection.showNoInternetDialog();
            }
        });
    }

    private void loadData() {
        // Request the app data as JSON.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Config.JSON_URL, null, response -> {
            queue.stop();
            // Replaces Config.jsonData as a whole, and later screens read from it directly.
            Config.jsonData = new Gson().fromJson(String.valueOf(response), JsonData.class);

            // Add ITEM AD to items
            Config.jsonData.items.add(Math.min(5, Config.jsonData.items.size()), new Item("AD", "AD", null));

            // An "AD" entry with null images was just inserted at index 5, or after the last item
            // when fewer than five arrived. isSimple then alternates from true at index 0,
            // counting the inserted entry, so index 5 gets false.
            boolean type = true;
            for (int i = 0; i < Config.jsonData.items.size(); i++) {
                Config.jsonData.items.get(i).setSimple(type);
                type = !type;
            }
            Done();
        }, error -> {
            queue.stop();
            visibilityHandler(true);
            internetConnection.showErrorDialog();
        });

        queue = Volley.newRequestQueue(this);
        queue.add(jsonObjectRequest);
        queue.getCache().clear();
    }

    /**
     * A true flag shows the retry button and hides the progress bar. A false flag does the
     * reverse.
     */
    private void visibilityHandler(boolean flag) {
        if (flag) {
            tryAgainButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            tryAgainButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void Done() {
        // Ad SDKs
        if (!Config.jsonData.is_app_suspended) {
            MobileAds.initialize(SplashActivity.this, initializationStatus -> {
            });
            if (Config.jsonData.is_max) {
                // This must be set before initializeSdk so the SDK starts with MAX mediation.
                AppLovinSdk.getInstance(this).setMediationProvider("max");
            }
            AppLovinSdk.initializeSdk(SplashActivity.this, configuration -> {
            });
        }

        // Waits 700 ms, then opens ItemsActivity. finish removes the splash from the back stack.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, ItemsActivity.class));
            finish();
        }, 700);

    }
}
