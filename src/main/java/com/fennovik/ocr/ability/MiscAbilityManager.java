/*
 * Static entry points that native code reaches through commands. They change the action bar, the
 * keep-screen-on flag and the status-bar icons, and they pulse the vibrator. They also report
 * version and manufacturer, scan or install files, and start the album, camera and QR scanner.
 * Every method goes through the shared m_instance, which must be set before the first call. The
 * three pickers end in MainActivity's result handling: the album and camera return with
 * REQUEST_PHOTO_ALBUM and REQUEST_CAMERA, and the camera also leaves its request in cameraCmd.
 */
package com.fennovik.ocr.ability;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import com.fennovik.ocr.MainActivity;
import com.fennovik.ocr.QrCodeScanActivity;
import com.fennovik.ocr.commands.CameraCmd;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.File;

/**
 * Device, window and app-info abilities for native code. Qt calls from its own thread, so what
 * touches the window or its views runs on the UI thread.
 */
public class MiscAbilityManager {
    /**
     * The activity that every ability works on; nothing here checks it for null.
     */
    public static MainActivity m_instance;

    /**
     * The last camera request; MainActivity hands it to CameraResult when the capture returns.
     */
    public static CameraCmd cameraCmd;

    /**
     * Request codes that MainActivity's result handling uses to tell a capture from an album pick;
     * the tests expect 2001 and 2002.
     */
    public static final int REQUEST_CAMERA = 2001;
    public static final int REQUEST_PHOTO_ALBUM = 2002;

    public static void hideActionBar() {
        // Wrapped in runOnUiThread like the other window and view changes, because the caller is
        // on Qt's thread.
        m_instance.runOnUiThread(() -> m_instance.getActionBar().hide());
    }

    public static void showActionBar() {
        m_instance.runOnUiThread(() -> m_instance.getActionBar().show());
    }

    public static void keepScreenOn() {
        m_instance.runOnUiThread(() -> m_instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    public static void cancelScreenOn() {
        m_instance.runOnUiThread(() -> m_instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    // A single short pulse.
    public static void vibrateShoot() {
        // The vibrator is used from the calling thread directly, since it is a system service and
        // not a view.
        vibrator().vibrate(50);
    }

    // Two short pulses.
    public static void vibrateShoot2() {
        // The pattern alternates off and on times in milliseconds: wait 0, vibrate 40, pause 80,
        // vibrate 40. Repeat index -1 plays it once.
        vibrator().vibrate(new long[]{0, 40, 80, 40}, -1);
    }

    private static Vibrator vibrator() {
        return (Vibrator) m_instance.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // Falls back to 0 when packageInfo returns null, so native code always receives a number.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        // The empty string plays the same role for the name as 0 does for the code.
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            // Looks up the app's own package with flags 0. A NameNotFoundException becomes null,
            // which both getters handle.
            return m_instance.getPackageManager().getPackageInfo(m_instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * true: dark status-bar icons for a light background; false: light icons.
     */
    public static void setLightStatusBar(boolean light) {
        m_instance.runOnUiThread(() -> {
            View decor = m_instance.getWindow().getDecorView();
            // Reads the current flags and toggles only the light-status-bar bit, so other
            // system-UI flags survive. For example, flags with the bit set and light false come
            // out with just that bit cleared.
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        });
    }

    public static void mediaScannerScanFile(String path) {
        // The path is wrapped in a one-element array. The two nulls pass no mime types and no
        // completion listener, so the call fires and forgets.
        MediaScannerConnection.scanFile(m_instance, new String[]{path}, null, null);
    }

    // A file Uri is allowed because MainActivity resets StrictMode's VM policy.
    public static void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        m_instance.startActivity(intent);
    }

    /**
     * The user picks one or several pictures; MainActivity hands the result to AlbumResult.
     */
    public static void requestPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // With several pictures allowed, the result may arrive as ClipData rather than a single
        // data Uri. AlbumCameraQrTest covers both forms.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        m_instance.startActivityForResult(intent, REQUEST_PHOTO_ALBUM);
    }

    /**
     * Takes a photo or a video into the file named in cmd's data.data.
     */
    public static void requestCamera(CameraCmd cmd) {
        // Kept before the activity starts so the result, which carries no command, can be matched
        // to the request. A newer request replaces an unanswered one.
        cameraCmd = cmd;
        // Only CameraCmd.ACTION_VIDEO_CAPTURE chooses video; every other action, including the
        // tests' action 1, takes a photo.
        String action = cmd.getDataAction() == CameraCmd.ACTION_VIDEO_CAPTURE
                ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE;
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cmd.getDataData())));
        m_instance.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The scanned text returns to MainActivity with IntentIntegrator.REQUEST_CODE.
     */
    public static void scanQRCode() {
        // IntentIntegrator builds the scan intent for QrCodeScanActivity instead of its default
        // capture activity. initiateScan then starts it for a result.
        IntentIntegrator integrator = new IntentIntegrator(m_instance);
        integrator.setCaptureActivity(QrCodeScanActivity.class);
        integrator.initiateScan();
    }
}
