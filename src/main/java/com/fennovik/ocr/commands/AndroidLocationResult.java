/*
 * Packs one Location into the JSON that native code gets as cmd 34. Each nativeCallBack copies the
 * fix's fields into data and sends them at once through AndroidInterface.nativeCallBack.
 */
package com.fennovik.ocr.commands;

import android.location.Location;

import com.fennovik.ocr.AndroidInterface;
import com.fennovik.ocr.commands.base.BaseResult;

import static com.fennovik.ocr.commands.base.Constants.CMD_ANDROID_LOCATION_CALLBACK;

/**
 * One location fix for native code, sent on its own rather than as a reply to a command.
 */
public class AndroidLocationResult extends BaseResult {
    public AndroidLocationResult() {
        super();
        this.cmd = CMD_ANDROID_LOCATION_CALLBACK;
    }

    /**
     * Its public fields become the keys of data in the JSON. LocationTest expects latitude,
     * longitude, altitude, accuracy, time in that order.
     */
    class LocationData {
        public double latitude;
        public double longitude;
        public double altitude;
        public float accuracy;
        public long time;
    }

    public LocationData data = new LocationData();

    public void send() {
        AndroidInterface.nativeCallBack(toJson());
    }

    /**
     * Overwrites every field of data before sending, so no field is left over from an earlier fix.
     * Altitude and accuracy read 0.0 when the fix sets neither.
     */
    public void nativeCallBack(Location location) {
        data.latitude = location.getLatitude();
        data.longitude = location.getLongitude();
        data.altitude = location.getAltitude();
        data.accuracy = location.getAccuracy();
        data.time = location.getTime();
        send();
    }
}
