/*
 * Command parsed by Gson whose nested data object holds the minimum time in milliseconds and the
 * minimum distance in metres between location updates. The accessors read and write through that
 * nested object.
 */
package com.fennovik.ocr.commands;

import com.google.gson.Gson;
import com.fennovik.ocr.commands.base.BaseCmd;

import static com.fennovik.ocr.commands.base.Constants.CMD_ANDROID_REQUEST_LOCATION_UPDATES;

public class AndroidRequestLocationUpdatesCmd extends BaseCmd {
    /**
     * Gson calls this no-argument constructor first, so cmd keeps this value unless the JSON
     * supplies its own cmd field.
     */
    public AndroidRequestLocationUpdatesCmd() {
        super();
        this.cmd = CMD_ANDROID_REQUEST_LOCATION_UPDATES;
    }

    public static AndroidRequestLocationUpdatesCmd deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AndroidRequestLocationUpdatesCmd.class);
    }

    public RequestParameters data;

    /**
     * Each accessor needs data to be non-null, and data is filled only when the parsed JSON
     * contains a data object.
     */
    public int getMinTimeMs() {
        return data.minTimeMs;
    }

    public void setMinTimeMs(int minTimeMs) {
        this.data.minTimeMs = minTimeMs;
    }

    public float getMinDistanceM() {
        return data.minDistanceM;
    }

    public void setMinDistanceM(float minDistanceM) {
        this.data.minDistanceM = minDistanceM;
    }

    class RequestParameters {
        public int minTimeMs;
        public float minDistanceM;
    }
}
