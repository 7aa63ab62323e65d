/*
 * Checks whether the device has a connected active network and shows one of two alert dialogs, for
 * no connection or a server error, using the context passed in at construction.
 */
package com.dordavia.freefirew.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.dordavia.freefirew.R;

public class InternetConnection {
    private final Context context;

    public InternetConnection(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A null result means no active network, and a network that exists but is not yet
        // connected also gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void showNoInternetDialog() {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.connect_msg)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_no_network)
                .show();
    }

    public void showErrorDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(R.string.server_error)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_error)
                .show();
    }

}
