/*
 * Checks what MainActivity sets up when it starts: the fullscreen theme, a translucent status bar,
 * and placeholder files under Ocr/Resource/PaddleLite in the app's external files dir. It also
 * checks how cmd 19 and 20 report the storage root and that dir, and that both answer code 1 when
 * storage is missing, as do unknown commands.
 */
package com.fennovik.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.WindowManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class StartTest extends HostTestBase {

    @Test
    public void startAppliesThemeAndInstallsOcrResources() {
        assertEquals(R.style.Theme_MyApplication_Fullscreen, activity.getThemeResId());
        // The flag is tested as a bit, so other window flags may also be set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        File root = new File(activity.getExternalFilesDir("Ocr"), "Resource/PaddleLite");
        for (String dir : new String[]{"configs", "models/chinese", "labels/chinese"}) {
            // The dir is the assertion message, so a failure names the folder that lacks its
            // placeholder.
            assertTrue(dir, new File(root, dir + "/placeholder.txt").isFile());
        }
    }

    @Test
    public void storageRootAndAppFilesDir() {
        assertEquals("{\"data\":\"" + Environment.getExternalStorageDirectory() + "\",\"cmd\":0,\"code\":0}", command("{\"cmd\":19}"));
        assertEquals("{\"data\":\"" + activity.getExternalFilesDir("Ocr") + "\",\"cmd\":0,\"code\":0}", command("{\"cmd\":20}"));
        // Once media is removed, cmd 19 answers code 1 with no data.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("{\"cmd\":0,\"code\":1}", command("{\"cmd\":19}"));
        // No external storage at all: the app still starts, and cmd 20 answers an error.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        // Launching again under MEDIA_UNKNOWN must not throw; cmd 20 is then sent after this
        // launch.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals("{\"cmd\":0,\"code\":1}", command("{\"cmd\":20}"));
    }

    @Test
    public void unknownCommandsAnswerError() {
        // Numbers outside the known set, an object without cmd, and an empty string all answer
        // code 1. Cmd 36, which native messages carry, is not accepted as an inbound command.
        for (String json : new String[]{"{\"cmd\":26}", "{\"cmd\":34}", "{\"cmd\":36}", "{\"cmd\":99}", "{}", ""}) {
            assertEquals(json, "{\"cmd\":0,\"code\":1}", command(json));
        }
    }
}
