/*
 * Keeps LocationUpdatesService bound for MainActivity and passes native code's location requests
 * to it. All state is static. initContext must run before bindService, and mService is null until
 * onServiceConnected fires. A request made while unbound is kept in mRequested, mMinTimeMs and
 * mMinDistanceM, and applied by onServiceConnected after the next bind. removeLocationUpdates
 * clears it, so later binds start no updates.
 */
package com.fennovik.ocr.gis;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds LocationUpdatesService for MainActivity and hands it native code's requests. Binding is
 * asynchronous and MainActivity binds again on every start, so the last request is kept until
 * removeLocationUpdates and applied whenever the service connects.
 */
public class LocationUpdatesServiceControler {
    private static Context mContext;
    private static LocationUpdatesService mService;
    private static boolean mBound;

    /**
     * Set by requestLocationUpdates and cleared only by removeLocationUpdates. Unbinding leaves it
     * set, so the request survives a stop and start.
     */
    private static boolean mRequested;
    private static int mMinTimeMs;
    private static float mMinDistanceM;

    private static final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((LocationUpdatesService.LocalBinder) service).getService();
            // Re-applies the kept request on every connect, including a rebind after the service
            // restarted with no registration.
            if (mRequested) {
                mService.requestLocationUpdates(mMinTimeMs, mMinDistanceM);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public static void initContext(Context context) {
        mContext = context;
    }

    public static void bindService() {
        // bindService returns false when the bind fails. mBound then stays false and unbindService
        // skips the unbind.
        mBound = mContext.bindService(new Intent(mContext, LocationUpdatesService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindService() {
        if (mBound) {
            mContext.unbindService(mConnection);
            mBound = false;
        }
        // Cleared even when not bound, so requests made before the next connect are only stored.
        // With no client left, the service is destroyed and its onDestroy removes the GPS
        // registration.
        mService = null;
    }

    public static void requestLocationUpdates(int minTimeMs, float minDistanceM) {
        // Stored first, so the request is not lost if no service is connected yet. For example,
        // cmd 32 with minTimeMs 1000 while the activity is stopped registers nothing until it
        // starts again.
        mRequested = true;
        mMinTimeMs = minTimeMs;
        mMinDistanceM = minDistanceM;
        if (mService != null) {
            mService.requestLocationUpdates(minTimeMs, minDistanceM);
        }
    }

    public static void removeLocationUpdates() {
        // Cleared even with no service bound, so the next connect does not restart updates.
        mRequested = false;
        if (mService != null) {
            mService.removeLocationUpdates();
        }
    }
}
