/*
 * Lets native code check and request runtime permission groups for camera, storage, both, location
 * and background location. Each check asks EasyPermissions whether every permission in the group's
 * array is granted. Each request posts to the UI thread with a rationale string and a request
 * code, so the grant reaching MainActivity shows which group it answers. m_instance must be set
 * before any call.
 */
package com.fennovik.ocr.ability;

import android.Manifest;

import com.fennovik.ocr.MainActivity;
import com.fennovik.ocr.R;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Permission checks and requests for native code. The grants come back to MainActivity through
 * EasyPermissions.
 */
public class PermissionManager {
    public static MainActivity m_instance;

    /**
     * One code per group, all distinct. A grant for RC_CAMERA_STORAGE is therefore not taken for
     * RC_CAMERA alone.
     */
    public static final int RC_CAMERA = 101;
    public static final int RC_STORAGE = 102;
    public static final int RC_CAMERA_STORAGE = 103;
    public static final int RC_LOCATION = 104;
    public static final int RC_BACKGROUND_LOCATION = 105;

    /**
     * These arrays are the groups; hasPermissions is true only if every entry is granted.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The union of CAMERA and STORAGE. Granting camera alone still leaves
     * hasCameraAndStoragePermissions false.
     */
    private static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Background location is its own group, apart from fine location. It gets its own rationale
     * and code.
     */
    private static final String[] BACKGROUND_LOCATION = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    public static boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(m_instance, CAMERA);
    }

    public static boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(m_instance, STORAGE);
    }

    public static boolean hasCameraAndStoragePermissions() {
        return EasyPermissions.hasPermissions(m_instance, CAMERA_STORAGE);
    }

    public static boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(m_instance, LOCATION);
    }

    public static boolean hasBackgroundLocationPermission() {
        return EasyPermissions.hasPermissions(m_instance, BACKGROUND_LOCATION);
    }

    public static void requestCameraPermission() {
        request(R.string.rationale_camera, RC_CAMERA, CAMERA);
    }

    public static void requestStoragePermission() {
        request(R.string.rationale_storage, RC_STORAGE, STORAGE);
    }

    public static void requestCameraAndStoragePermission() {
        request(R.string.rationale_camera_storage, RC_CAMERA_STORAGE, CAMERA_STORAGE);
    }

    public static void requestLocationPermission() {
        request(R.string.rationale_location, RC_LOCATION, LOCATION);
    }

    public static void requestBackgroundLocationPermission() {
        request(R.string.rationale_background_location, RC_BACKGROUND_LOCATION, BACKGROUND_LOCATION);
    }

    // Native code calls from Qt's thread; EasyPermissions wants the UI thread.
    private static void request(int rationale, int requestCode, String[] perms) {
        // The rationale resource is resolved to a string here, on the activity. EasyPermissions
        // shows it when the user needs an explanation before the system prompt.
        m_instance.runOnUiThread(() -> EasyPermissions.requestPermissions(m_instance, m_instance.getString(rationale), requestCode, perms));
    }
}
