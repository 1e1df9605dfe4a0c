// The start: plays Android and Qt's native code under Robolectric. It launches MainActivity as
// Android would, with the location service bound, then sends each line of the file given with
// -Dcommands=FILE to AndroidInterface.command and prints each reply (NativeSide prints each
// nativeCallBack message). Run: mvn -q test -Dtest=QtHostRunner -Dsurefire.failIfNoSpecifiedTests=false -Dcommands=FILE
package com.fennovik.ocr.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.fennovik.ocr.AndroidInterface;
import com.fennovik.ocr.MainActivity;
import com.fennovik.ocr.gis.LocationUpdatesService;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QtHostRunner {

    /**
     * Android's part: external storage is mounted, the service's binder is registered for
     * bindService, then MainActivity is launched with the given intent.
     */
    public static ActivityController<MainActivity> start(Intent launch) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(LocationUpdatesService.class, service).create().get().onBind(service));
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    @Test
    public void run() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            if (!line.isBlank()) {
                System.out.println(line + " -> " + AndroidInterface.command(line));
            }
        }
    }
}
