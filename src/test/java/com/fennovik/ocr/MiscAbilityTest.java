/*
 * Sends the simple commands one at a time and checks their effect on the activity, its window or a
 * shadowed system service. Each test covers one or two related commands and also checks the
 * immediate replies, which are a success reply with an optional data value.
 */
package com.fennovik.ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVibrator;

public class MiscAbilityTest extends HostTestBase {
    /**
     * The reply for a command that succeeds with no data.
     */
    private static final String SUCCESS = "{\"cmd\":0,\"code\":0}";

    @Test
    public void exitAppFinishesActivity() {
        // Cmd 1 finishes the activity.
        assertEquals(SUCCESS, command("{\"cmd\":1}"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gotoMarketOpensOwnStorePage() {
        command("{\"cmd\":2}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Cmd 2 opens the app's own store page.
        assertEquals("market://details?id=com.fennovik.ocr", started.getDataString());
    }

    @Test
    public void actionBarAndScreenOnFlag() {
        // Cmds 13 and 14 hide and show the action bar; 15 and 16 set and clear the keep-screen-on
        // flag.
        command("{\"cmd\":13}");
        assertFalse(activity.getActionBar().isShowing());
        command("{\"cmd\":14}");
        assertTrue(activity.getActionBar().isShowing());
        command("{\"cmd\":15}");
        // Checked after command, whose looper idling lets the posted window change run.
        assertTrue(shadowOf(activity.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        command("{\"cmd\":16}");
        assertFalse(shadowOf(activity.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    @Test
    public void twoVibrations() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        command("{\"cmd\":17}");
        assertTrue(vibrator.isVibrating());
        assertEquals(50, vibrator.getMilliseconds());
        command("{\"cmd\":18}");
        // Cmd 17 gives the 50 ms pulse and cmd 18 the two-pulse pattern.
        assertArrayEquals(new long[]{0, 40, 80, 40}, vibrator.getPattern());
    }

    @Test
    public void versionsAndManufacturer() {
        // Cmds 21, 22 and 23 return the version code, version name and manufacturer as the reply's
        // data.
        assertEquals("{\"data\":1,\"cmd\":0,\"code\":0}", command("{\"cmd\":21}"));
        assertEquals("{\"data\":\"1.0\",\"cmd\":0,\"code\":0}", command("{\"cmd\":22}"));
        assertEquals("{\"data\":\"" + Build.MANUFACTURER + "\",\"cmd\":0,\"code\":0}", command("{\"cmd\":23}"));
    }

    @Test
    public void lightStatusBarSetAndCleared() {
        View decor = activity.getWindow().getDecorView();
        command("{\"cmd\":29,\"data\":true}");
        // Cmd 29 with true sets the light-status-bar bit and with false clears it.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        command("{\"cmd\":29,\"data\":false}");
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void mediaScanAndApkInstall() {
        command("{\"cmd\":35,\"data\":\"/sdcard/Ocr/a.jpg\"}");
        // Cmd 35 hands its path to the media scanner.
        assertEquals(Collections.singleton("/sdcard/Ocr/a.jpg"), ShadowMediaScannerConnection.getSavedPaths());
        command("{\"cmd\":37,\"data\":\"/sdcard/Download/app.apk\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Cmd 37 views the path as a file Uri typed as an APK.
        assertEquals("file:///sdcard/Download/app.apk", started.getDataString());
        assertEquals("application/vnd.android.package-archive", started.getType());
    }
}
