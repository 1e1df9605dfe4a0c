/*
 * Camera command parsed from JSON by Gson. Its nested data object carries a string and an action
 * code, and ACTION_IMAGE_CAPTURE and ACTION_VIDEO_CAPTURE are the two action values defined here.
 */
package com.fennovik.ocr.commands;

import com.google.gson.Gson;
import com.fennovik.ocr.commands.base.BaseCmd;

import static com.fennovik.ocr.commands.base.Constants.CMD_CAMERA;

public class CameraCmd extends BaseCmd {
    public static final int ACTION_IMAGE_CAPTURE = 1;
    public static final int ACTION_VIDEO_CAPTURE = 2;

    public CameraCmd() {
        super();
        this.cmd = CMD_CAMERA;
    }

    public static CameraCmd deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CameraCmd.class);
    }

    class CameraCmddata {
        public String data;
        public int action;
    }

    public CameraCmddata data;

    /**
     * Both getters read through data, which stays null unless the parsed JSON held a data object.
     */
    public int getDataAction() {
        return data.action;
    }

    public String getDataData() {
        return data.data;
    }
}
