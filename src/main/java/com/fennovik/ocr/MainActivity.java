/*
 * A Qt-hosted activity that links itself into the app's static managers at creation and turns
 * operating system outcomes into native callbacks. onCreate handles the launching intent, sets the
 * Qt positioning context, assigns itself to every m_instance field, initialises the WeChat and
 * location contexts, and installs PaddleLite resources. Permission grants, camera, album and QR
 * results, and shortcut or share intents are passed to native code through OSAsyncEvent,
 * CameraResult, AlbumResult and ShareFileResult. The location service stays bound from onStart to
 * onStop.
 */
package com.fennovik.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fennovik.ocr.ability.AppUpdateManager;
import com.fennovik.ocr.ability.MiscAbilityManager;
import com.fennovik.ocr.ability.PermissionManager;
import com.fennovik.ocr.ability.share.ShareManager;
import com.fennovik.ocr.commands.AlbumResult;
import com.fennovik.ocr.commands.CameraResult;
import com.fennovik.ocr.commands.OSAsyncEvent;
import com.fennovik.ocr.commands.ShareFileResult;
import com.fennovik.ocr.commands.share.AndroidShareCmd;
import com.fennovik.ocr.gis.LocationUpdatesServiceControler;
import com.fennovik.ocr.openplatform.wechat.WeChatContext;
import com.fennovik.ocr.paddlelite.PaddleLiteResInstaller;

import java.util.List;

import org.qtproject.qt5.android.bindings.QtActivity;
import org.qtproject.qt5.android.positioning.QtPositioning;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends QtActivity implements
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    @Override
    protected void onCreateHookUser(Bundle savedInstanceState) {
        // setTheme only affects views inflated afterwards, so it belongs in this early creation
        // hook.
        setTheme(R.style.Theme_MyApplication_Fullscreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Passing the launching intent through the same handler lets a shortcut or share that
        // started the app be handled on a cold start.
        onNewIntent(getIntent());

        initQtPositioning();

        // These fields must be set before native code sends commands, because CommandDispatcher
        // and the managers dereference them.
        CommandDispatcher.m_instance = this;

        PermissionManager.m_instance = this;

        AppUpdateManager.m_instance = this;

        MiscAbilityManager.m_instance = this;

        ShareManager.m_instance = this;

        AndroidShareCmd.m_instance = this;

        WeChatContext.initContext(this);

        LocationUpdatesServiceControler.initContext(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        PaddleLiteResInstaller installer = new PaddleLiteResInstaller(this);
        // The installer also runs in onPermissionsGranted, so it is retried after any later grant.
        installer.installIfNeeded();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding here and unbinding in onStop keeps exactly one binding per start/stop cycle.
        LocationUpdatesServiceControler.bindService();
    }

    @Override
    protected void onStop() {
        LocationUpdatesServiceControler.unbindService();
        super.onStop();
    }

    public void initQtPositioning()
    {
        QtPositioning.setContext(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions maps the result onto onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        PaddleLiteResInstaller installer = new PaddleLiteResInstaller(this);
        // Runs on every grant, whatever was granted, before the per-permission events.
        installer.installIfNeeded();
        // Each granted permission sends its own event; for example, a list holding CAMERA and
        // WRITE_EXTERNAL_STORAGE sends two callbacks, and permissions not checked here send none.
        if(perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new OSAsyncEvent().nativeCallBack(this, OSAsyncEvent.OS_ASYNC_EVENT_PERMISSION_WRITE_EXTERNAL_STORAGE);
        }
        if(perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new OSAsyncEvent().nativeCallBack(this, OSAsyncEvent.OS_ASYNC_EVENT_PERMISSION_READ_EXTERNAL_STORAGE);
        }
        if(perms.contains(Manifest.permission.CAMERA)) {
            new OSAsyncEvent().nativeCallBack(this, OSAsyncEvent.OS_ASYNC_EVENT_PERMISSION_CAMERA);
        }
        if(perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            new OSAsyncEvent().nativeCallBack(this, OSAsyncEvent.OS_ASYNC_EVENT_PERMISSION_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog opens only after a permanent denial. Its result returns with request
        // code DEFAULT_SETTINGS_REQ_CODE, which onActivityResult ignores.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Accepting or refusing a rationale produces no callback to native code.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {

    }
    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(intent == null) return;
        // A switch on a null String would throw NullPointerException, hence the early returns.
        if(intent.getAction() == null) return;

        switch (intent.getAction()) {
            case "shortcut_ocrcamera":
                // The event is posted 1000 ms later on the looper of the calling thread instead of
                // being sent straight away.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        OSAsyncEvent event = new OSAsyncEvent();
                        event.nativeCallBack(MainActivity.this, OSAsyncEvent.OS_ASYNC_EVENT_SHORTCUTS_OCRCAMERA);
                    }
                }, 1000);
                break;
            case Intent.ACTION_SEND:
            // Both send actions share one handler; the intent is captured and read after the same
            // 1000 ms delay.
            case Intent.ACTION_SEND_MULTIPLE:
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        ShareFileResult shareFileResult = new ShareFileResult();
                        shareFileResult.nativeCallBack(MainActivity.this, intent);
                    }
                }, 1000);
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the app settings dialog
        if(requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) return;
        // REQUEST_CAMERA reports the camera result using MiscAbilityManager.cameraCmd, and
        // REQUEST_PHOTO_ALBUM reports album data. Results other than RESULT_OK produce no callback.
        if(requestCode == MiscAbilityManager.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            new CameraResult().nativeCallBack(this, MiscAbilityManager.cameraCmd);
        } else if(requestCode == MiscAbilityManager.REQUEST_PHOTO_ALBUM && resultCode == Activity.RESULT_OK) {
            new AlbumResult().nativeCallBack(this, data);
        } else if(requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // Non-null contents are sent as the event arguments; a result without contents sends
            // nothing.
            if(result != null && result.getContents() != null) {
                String arg = result.getContents();
                OSAsyncEvent event = new OSAsyncEvent();
                event.setArgs(arg);
                event.nativeCallBack(this, OSAsyncEvent.OS_ASYNC_EVENT_QRCODE);
            }
        }
    }
}
