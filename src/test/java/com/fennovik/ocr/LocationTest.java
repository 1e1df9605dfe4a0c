/*
 * Checks location updates end to end. Cmd 32 requests them, each simulated GPS fix becomes a cmd
 * 34 message, and cmd 33 stops them. A request made while the activity is stopped is applied once
 * it starts again. Fine location is granted before each test, and the shadow LocationManager feeds
 * the fixes.
 */
package com.fennovik.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.fennovik.ocr.host.NativeSide;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

public class LocationTest extends HostTestBase {
    private ShadowLocationManager locations;

    @Before
    public void grantLocation() {
        // Granted before any command, since the GPS registration needs this permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    }

    @After
    public void removeUpdates() {
        // Sends cmd 33 after each test because the controller's request state is static and would
        // otherwise carry into the next test.
        command("{\"cmd\":33}");
    }

    private void fix(double latitude, double longitude) {
        // Advances two seconds first, so consecutive fixes are more than the requested 1000 ms
        // apart.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(location);
        // Idling lets the fix delivered to the service's listener reach NativeSide before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void fixesGoToNativeCodeUntilRemoved() {
        // Cmd 32 takes minTimeMs and minDistanceM inside data and replies with the plain success
        // reply.
        assertEquals("{\"cmd\":0,\"code\":0}", command("{\"cmd\":32,\"data\":{\"minTimeMs\":1000,\"minDistanceM\":0}}"));
        fix(31.23, 121.47);
        fix(39.9, 116.4);
        assertEquals(2, NativeSide.messages.size());
        // Altitude and accuracy are 0.0 because the fix sets neither; time only has to be digits.
        assertTrue(NativeSide.messages.get(0), NativeSide.messages.get(0).matches("\\{\"data\":\\{\"latitude\":31.23,\"longitude\":121.47,\"altitude\":0.0,\"accuracy\":0.0,\"time\":\\d+},\"cmd\":34,\"code\":0}"));
        assertTrue(NativeSide.messages.get(1).contains("\"latitude\":39.9,\"longitude\":116.4"));

        // Cmd 33 removes the registration, so the third fix adds no message and the count stays 2.
        command("{\"cmd\":33}");
        fix(22.5, 114.1);
        assertEquals(2, NativeSide.messages.size());
    }

    @Test
    public void requestWhileUnboundIsAppliedOnNextStart() {
        // With the activity stopped, the request is only stored and no listener is registered.
        controller.pause().stop();
        command("{\"cmd\":32,\"data\":{\"minTimeMs\":1000,\"minDistanceM\":0}}");
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        // Restarting binds again, and onServiceConnected applies the stored request, so the first
        // fix gets through.
        controller.restart().resume();
        fix(31.23, 121.47);
        assertEquals(1, NativeSide.messages.size());
    }
}
