/*
 * Drives the permission commands through command() and answers each resulting request through
 * Robolectric's shadow activity. It checks the JSON replies, which permissions each request asks
 * for, the events sent to native code after grants, and that the app-settings dialog opens after a
 * denial.
 */
package com.fennovik.ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.fennovik.ocr.host.NativeSide;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

public class PermissionTest extends HostTestBase {
    /**
     * A check command's reply when the permission is held: the boolean goes in data, and cmd 0
     * with code 0 mark success.
     */
    private static final String TRUE = "{\"data\":true,\"cmd\":0,\"code\":0}";
    private static final String FALSE = "{\"data\":false,\"cmd\":0,\"code\":0}";

    /**
     * Sends a bare command and expects an acknowledgement without data. It then returns the last
     * permission request that the shadow activity recorded, which that command is expected to have
     * made.
     */
    private ShadowActivity.PermissionsRequest request(int cmd) {
        assertEquals("{\"cmd\":0,\"code\":0}", command("{\"cmd\":" + cmd + "}"));
        return shadowOf(activity).getLastRequestedPermission();
    }

    /**
     * Answers every permission in the request with the same result, so a request is either wholly
     * granted or wholly denied.
     */
    private void answer(ShadowActivity.PermissionsRequest request, int result) {
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Grants in the shadow application before the callback runs, so a later check command
            // sees the permission as held; the results array alone would not change what a check
            // reads.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void eachCheckAndItsRequest() {
        String camera = Manifest.permission.CAMERA, read = Manifest.permission.READ_EXTERNAL_STORAGE,
                write = Manifest.permission.WRITE_EXTERNAL_STORAGE, fine = Manifest.permission.ACCESS_FINE_LOCATION;
        String[][] asked = {{camera}, {read, write}, {camera, read, write}, {fine}, {Manifest.permission.ACCESS_BACKGROUND_LOCATION}};
        for (int i = 0; i < asked.length; i++) {
            // Check commands are the odd numbers 3, 5, 7, 9 and 11, and each request is the next
            // number. For example, i = 2 gives check 7 and request 8, which asks for camera, read
            // and write.
            int check = 3 + 2 * i;
            assertEquals(FALSE, command("{\"cmd\":" + check + "}"));
            ShadowActivity.PermissionsRequest request = request(check + 1);
            assertArrayEquals(asked[i], request.requestedPermissions);
            answer(request, PackageManager.PERMISSION_GRANTED);
            assertEquals(TRUE, command("{\"cmd\":" + check + "}"));
            // Revokes the grant so the next pair starts denied; camera and storage are asked for
            // again at i = 2.
            shadowOf(activity.getApplication()).denyPermissions(asked[i]);
        }
    }

    @Test
    public void grantsSendTheirEvents() {
        // Requests 8, 10 and 12 ask for camera with storage, fine location and background
        // location.
        answer(request(8), PackageManager.PERMISSION_GRANTED);
        answer(request(10), PackageManager.PERMISSION_GRANTED);
        answer(request(12), PackageManager.PERMISSION_GRANTED);
        // The regex keeps only the digits after "event": in each native message. Three grants
        // produce four events, in the order 2, 1, 3, 4.
        assertEquals(Arrays.asList(2, 1, 3, 4), NativeSide.messages.stream()
                .map(m -> Integer.valueOf(m.replaceAll(".*\"event\":(\\d+).*", "$1"))).toList());
        // Event messages travel under cmd 36, and event 2 carries empty args.
        assertEquals("{\"data\":{\"event\":2,\"args\":\"\"},\"cmd\":36,\"code\":0}", NativeSide.messages.get(0));
    }

    @Test
    public void permanentDenialOpensAppSettingsDialog() {
        // Request 4 asks for the camera; denying it is expected to start the easypermissions
        // settings holder activity.
        answer(request(4), PackageManager.PERMISSION_DENIED);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The denial granted nothing, so check 3 still answers false.
        assertEquals(FALSE, command("{\"cmd\":3}"));
    }
}
