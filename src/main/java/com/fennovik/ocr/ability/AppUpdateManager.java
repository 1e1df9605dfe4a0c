/*
 * Opens the store's details page for the running app's package, using the shared MainActivity to
 * get the package name and to start the view intent.
 */
package com.fennovik.ocr.ability;

import android.content.Intent;
import android.net.Uri;

import com.fennovik.ocr.MainActivity;

public class AppUpdateManager {
    /**
     * Must be assigned before gotoMarket runs, which reads it without a check.
     */
    public static MainActivity m_instance;

    /**
     * Opens this app's own page in the store.
     */
    public static void gotoMarket() {
        Uri uri = Uri.parse("market://details?id=" + m_instance.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starts the store page in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        m_instance.startActivity(intent);
    }
}
