/*
 * Turns a JSON command string into an integer code with BaseCmd.getCmd and runs the matching
 * platform action, returning a JSON result string. Commands with parameters are deserialized again
 * from the same JSON into a command object before the action runs. Actions go through static
 * managers and the m_instance fields that MainActivity.onCreate assigns, so those assignments must
 * happen before any command arrives. Queries answer with BoolResult, IntResult or StringResult
 * JSON. Requests such as permissions, camera, album or QR scanning return success at once, and
 * their outcomes reach native code later through MainActivity's callbacks.
 */
package com.fennovik.ocr;

import android.os.Environment;

import com.fennovik.ocr.ability.AppUpdateManager;
import com.fennovik.ocr.ability.MiscAbilityManager;
import com.fennovik.ocr.ability.PermissionManager;
import com.fennovik.ocr.ability.share.ShareManager;
import com.fennovik.ocr.commands.AndroidInstallAPKCmd;
import com.fennovik.ocr.commands.AndroidMediaScannerScanFileCmd;
import com.fennovik.ocr.commands.AndroidRequestLocationUpdatesCmd;
import com.fennovik.ocr.commands.AndroidStatusBarCmd;
import com.fennovik.ocr.commands.CameraCmd;
import com.fennovik.ocr.commands.base.BaseCmd;
import com.fennovik.ocr.commands.base.BaseResult;
import com.fennovik.ocr.commands.base.BoolResult;
import com.fennovik.ocr.commands.base.IntResult;
import com.fennovik.ocr.commands.base.StringResult;
import com.fennovik.ocr.commands.openplatform.wechat.WeChatPaySendReqCmd;
import com.fennovik.ocr.commands.openplatform.wechat.WeChatSendAuthReqCmd;
import com.fennovik.ocr.commands.share.AndroidInitShareCmd;
import com.fennovik.ocr.commands.share.AndroidShareCmd;
import com.fennovik.ocr.gis.LocationUpdatesServiceControler;
import com.fennovik.ocr.openplatform.wechat.WeChatContext;

import java.io.File;

import static com.fennovik.ocr.commands.base.Constants.*;

/**
 * Stateless apart from the static activity reference, so command can be called with no instance.
 */
public class CommandDispatcher {

    /**
     * Assigned in MainActivity.onCreate; until then it is null, and CMD_EXIT_APP or
     * CMD_GET_APP_ROOT would throw NullPointerException.
     */
    public static MainActivity m_instance;

    public static String command(String jsonStr) {
        // The code alone picks the case; a value with no matching case drops through to UnKnownCmd
        // at the end.
        int cmd = BaseCmd.getCmd(jsonStr);
        switch (cmd) {
            case CMD_EXIT_APP: // exit app
            {
                // finish only schedules the activity's destruction, so the success result is
                // returned while the activity is still alive.
                m_instance.finish();
                return BaseResult.Success();
            }
            case CMD_GOTOMARKET: // go to market
            {
                AppUpdateManager.gotoMarket();
                return BaseResult.Success();
            }
            case CMD_HAS_CAMERA_PERM: // has camera permission
            {
                // The boolean is wrapped in JSON so every case returns the same string form to the
                // native caller.
                if (PermissionManager.hasCameraPermission())
                    return BoolResult.TRUE();
                else
                    return BoolResult.FALSE();
            }
            case CMD_REQUEST_CAMERA_PERM: // request camera permission
            {
                // Returns before the user answers; a grant comes back through
                // MainActivity.onPermissionsGranted as an OSAsyncEvent, and a permanent denial
                // opens the app settings dialog.
                PermissionManager.requestCameraPermission();
                return BaseResult.Success();
            }
            case CMD_HAS_STORAGE_PERM: // has storage permission
            {
                if (PermissionManager.hasStoragePermission())
                    return BoolResult.TRUE();
                else
                    return BoolResult.FALSE();
            }
            case CMD_REQUEST_STORAGE_PERM: // request storage permission
            {
                PermissionManager.requestStoragePermission();
                return BaseResult.Success();
            }
            case CMD_HAS_CAMERA_STORAGE_PERM: // has camera and storage permissions
            {
                if (PermissionManager.hasCameraAndStoragePermissions())
                    return BoolResult.TRUE();
                else
                    return BoolResult.FALSE();
            }
            case CMD_REQUEST_CAMERA_STORAGE_PERM: // request camera and storage permissions
            {
                PermissionManager.requestCameraAndStoragePermission();
                return BaseResult.Success();
            }
            case CMD_HAS_LOCATION_PERM: // has location permission
            {
                if (PermissionManager.hasLocationPermission())
                    return BoolResult.TRUE();
                else
                    return BoolResult.FALSE();
            }
            case CMD_REQUEST_LOCATION_PERM: // request location permission
            {
                PermissionManager.requestLocationPermission();
                return BaseResult.Success();
            }
            case CMD_HAS_BACKGROUND_LOCATION_PERM: // has background location permission
            {
                if (PermissionManager.hasBackgroundLocationPermission())
                    return BoolResult.TRUE();
                else
                    return BoolResult.FALSE();
            }
            case CMD_REQUEST_BACKGROUND_LOCATION_PERM: // request background location permission
            {
                PermissionManager.requestBackgroundLocationPermission();
                return BaseResult.Success();
            }
            case CMD_HIDE_ACTIONBAR: // hide action bar
            {
                MiscAbilityManager.hideActionBar();
                return BaseResult.Success();
            }
            case CMD_SHOW_ACTIONBAR: // show action bar
            {
                MiscAbilityManager.showActionBar();
                return BaseResult.Success();
            }
            case CMD_KEEP_SCREEN_ON: // keep screen on
            {
                MiscAbilityManager.keepScreenOn();
                return BaseResult.Success();
            }
            case CMD_CANCEL_SCREEN_ON: // cancel screen on
            {
                MiscAbilityManager.cancelScreenOn();
                return BaseResult.Success();
            }
            case CMD_VIBRATE_SHOOT: // vibrate shoot
            {
                MiscAbilityManager.vibrateShoot();
                return BaseResult.Success();
            }
            case CMD_VIBRATE_SHOOT2: // vibrate shoot 2
            {
                MiscAbilityManager.vibrateShoot2();
                return BaseResult.Success();
            }
            case CMD_GET_FS_ROOT: // get external storage directory
            {
                String path = "";
                // The path is returned only when the state is MEDIA_MOUNTED; any other state, such
                // as read-only or removed media, produces Error JSON.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = Environment.getExternalStorageDirectory();
                        path = file.toString();
                        StringResult result = new StringResult(path);
                        return result.toJson();
                    }
                }
                else {
                    return BaseResult.Error();
                }

                return BaseResult.Success();
            }
            case CMD_GET_APP_ROOT: // get external files dir
            {
                String path = "";
                // Asks for a subdirectory named by AppStorage under the app's external files
                // directory; the platform returns null when shared storage is unavailable, which
                // becomes Error JSON.
                File file = m_instance.getExternalFilesDir(AppStorage.EXTERNAL_APP_DIRECTORY);
                if (file == null) return BaseResult.Error();
                path = file.toString();
                StringResult result = new StringResult(path);
                return result.toJson();
            }
            case CMD_GET_APP_VERSION_CODE: // get app version code
            {
                // The integer is wrapped as IntResult JSON, so the native side reads it from the
                // same result form as the other queries.
                int versionCode = MiscAbilityManager.getAppVersionCode();
                IntResult result = new IntResult(versionCode);
                return result.toJson();
            }
            case CMD_GET_APP_VERSION_NAME: // get app version name
            {
                String versionName = MiscAbilityManager.getAppVersionName();
                StringResult result = new StringResult(versionName);
                return result.toJson();
            }
            case CMD_GET_DEVICE_MANUFACTURER: // get device manufacturer
            {
                String manufacturer = MiscAbilityManager.getDeviceManufacturer();
                StringResult result = new StringResult(manufacturer);
                return result.toJson();
            }
            case CMD_ALBUM: // request photo album
            {
                // The picked item comes back through MainActivity.onActivityResult with
                // REQUEST_PHOTO_ALBUM and is reported only on RESULT_OK.
                MiscAbilityManager.requestPhotoAlbum();
                return BaseResult.Success();
            }
            case CMD_CAMERA: // request camera
            {
                // Camera options come from the same JSON; when the camera returns RESULT_OK,
                // MainActivity reports the result using MiscAbilityManager.cameraCmd.
                CameraCmd cameraCmd = CameraCmd.deserialize(jsonStr);
                MiscAbilityManager.requestCamera(cameraCmd);
                return BaseResult.Success();
            }
            case CMD_ANDROID_INIT_SHARE: // init share
            {
                AndroidInitShareCmd androidInitShareCmd = AndroidInitShareCmd.deserialize(jsonStr);
                // The parsed init command is handed to ShareManager, which MainActivity.onCreate
                // links to the activity.
                ShareManager.initShare(androidInitShareCmd);
                return BaseResult.Success();
            }
            case CMD_ANDROID_SHARE: // share
            {
                AndroidShareCmd androidShareCmd = AndroidShareCmd.deserialize(jsonStr);
                // The command object performs the share itself, relying on
                // AndroidShareCmd.m_instance set in MainActivity.onCreate.
                androidShareCmd.share();
                return BaseResult.Success();
            }
            case CMD_ANDROID_STATUSBAR: // set light status bar
            {
                AndroidStatusBarCmd androidStatusBarCmd = AndroidStatusBarCmd.deserialize(jsonStr);
                // The command's data field holds the light status bar setting passed straight
                // through.
                MiscAbilityManager.setLightStatusBar(androidStatusBarCmd.data);
                return BaseResult.Success();
            }
            case CMD_ANDROID_WECHAT_SENDAUTHREQ: // WeChat auth request
            {
                // The auth request takes nothing from the parsed command; WeChatContext was given
                // the activity in MainActivity.onCreate.
                WeChatSendAuthReqCmd.deserialize(jsonStr);
                WeChatContext.sendAuthReq();
                return BaseResult.Success();
            }
            case CMD_ANDROID_WECHAT_PAYSENDREQ: // WeChat pay request
            {
                WeChatPaySendReqCmd weChatPaySendReqCmd = WeChatPaySendReqCmd.deserialize(jsonStr);
                // Pay parameters travel inside the deserialized command object, which is passed
                // whole to WeChatContext.
                WeChatContext.sendPayReq(weChatPaySendReqCmd);
                return BaseResult.Success();
            }
            case CMD_ANDROID_REQUEST_LOCATION_UPDATES: // request location updates
            {
                AndroidRequestLocationUpdatesCmd androidRequestLocationUpdatesCmd = AndroidRequestLocationUpdatesCmd.deserialize(jsonStr);
                // Minimum time in milliseconds and minimum distance in metres between updates are
                // passed through to the service controller, which MainActivity binds in onStart
                // and unbinds in onStop.
                LocationUpdatesServiceControler.requestLocationUpdates(androidRequestLocationUpdatesCmd.getMinTimeMs(), androidRequestLocationUpdatesCmd.getMinDistanceM());
                return BaseResult.Success();
            }
            case CMD_ANDROID_REMOVE_LOCATION_UPDATES: // remove location updates
            {
                // Takes no parameters and undoes a previous request for location updates through
                // the same controller.
                LocationUpdatesServiceControler.removeLocationUpdates();
                return BaseResult.Success();
            }
            case CMD_MEDIA_SCANNER_SCAN_FILE: // media scanner scan file
            {
                AndroidMediaScannerScanFileCmd androidMediaScannerScanFileCmd = AndroidMediaScannerScanFileCmd.deserialize(jsonStr);
                // The data field carries what is handed to the media scanner.
                MiscAbilityManager.mediaScannerScanFile(androidMediaScannerScanFileCmd.data);
                return BaseResult.Success();
            }
            case CMD_INSTALL_APP_FILE: // install APK
            {
                AndroidInstallAPKCmd apkCmd = AndroidInstallAPKCmd.deserialize(jsonStr);
                // The data field carries what is handed to installApk.
                MiscAbilityManager.installApk(apkCmd.data);
                return BaseResult.Success();
            }
            case CMD_SCAN_QRCODE: // scan QR code
            {
                // MainActivity.onActivityResult handles IntentIntegrator.REQUEST_CODE results,
                // forwarding non-null contents as an OS_ASYNC_EVENT_QRCODE event.
                MiscAbilityManager.scanQRCode();
                return BaseResult.Success();
            }
        }

        // Reached only for unmatched codes, because every case above returns from within its
        // block.
        return BaseResult.UnKnownCmd();
    }
}
