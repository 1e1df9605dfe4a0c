/*
 * Runs as a bound-only service, which Android destroys once the last client unbinds. While it runs
 * it can register itself with the GPS provider, and each fix it receives becomes an
 * AndroidLocationResult sent to native code. LocationUpdatesServiceControler binds it, takes it
 * from LocalBinder and calls requestLocationUpdates or removeLocationUpdates on it. onDestroy
 * unregisters it, so no updates go on after the service is gone.
 */
package com.fennovik.ocr.gis;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;

import com.fennovik.ocr.commands.AndroidLocationResult;

/**
 * Bound service that receives GPS fixes from Android's LocationManager and sends each one to
 * native code as a cmd 34 result.
 */
public class LocationUpdatesService extends Service implements LocationListener {

    /**
     * Hands the service object itself to clients in the same process; there is no IPC interface.
     */
    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void requestLocationUpdates(int minTimeMs, float minDistanceM) {
        // The service itself is the listener, so calling this again updates its single
        // registration rather than adding another. Without an explicit Looper, fixes arrive on the
        // calling thread's looper.
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistanceM, this);
    }

    public void removeLocationUpdates() {
        locationManager().removeUpdates(this);
    }

    private LocationManager locationManager() {
        return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A new result object per fix, so no state is shared between sends.
        new AndroidLocationResult().nativeCallBack(location);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the service ends, so the LocationManager does not keep a listener for
        // a destroyed service.
        removeLocationUpdates();
        super.onDestroy();
    }
}
