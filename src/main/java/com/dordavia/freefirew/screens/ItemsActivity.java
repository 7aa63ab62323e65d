/*
 * Reads the feed only from Config.jsonData, so the splash must have loaded it before this screen
 * starts. onCreate builds the list, installs the tap handler before attaching the adapter, and
 * only then checks the suspend flag. The update dialog therefore opens over a list that is already
 * filled.
 */
package com.dordavia.freefirew.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.R;
import com.dordavia.freefirew.adapter.Adapter;

/**
 * Lists Config.jsonData.items. A row tap opens ContentActivity at that index. A suspended app
 * asks for an update.
 */
public class ItemsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Adapter adapter = new Adapter(this, this);
        // The adapter position is passed on unchanged as the index into Config.jsonData.items. The
        // banner entry is one of those items, so the two line up: the sample feed has 9 items and
        // the list has 9 rows.
        adapter.setClickListener((view, position) -> {
            Intent intent = new Intent(ItemsActivity.this, ContentActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);

        // This unboxes the feed's flag directly. Its single button opens update_URL with
        // ACTION_VIEW, in whatever app handles that URI.
        if (Config.jsonData.is_app_suspended) {
            new AlertDialog.Builder(this)
                    .setTitle(Config.jsonData.update_title)
                    .setMessage(Config.jsonData.update_message)
                    .setPositiveButton(R.string.update, (dialog, which) ->
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.jsonData.update_URL))))
                    .show();
        }
    }
}
