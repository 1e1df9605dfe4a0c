/*
 * Reads the command that sets the share chooser's title. deserialize turns the JSON into this
 * object, and ShareManager.initShare keeps its data string for later shares.
 */
package com.fennovik.ocr.commands.share;

import com.google.gson.Gson;
import com.fennovik.ocr.commands.base.BaseCmd;

import static com.fennovik.ocr.commands.base.Constants.CMD_ANDROID_INIT_SHARE;

public class AndroidInitShareCmd extends BaseCmd {
    /**
     * The title of Android's share chooser.
     */
    public String data;

    public AndroidInitShareCmd() {
        super();
        this.cmd = CMD_ANDROID_INIT_SHARE;
    }

    /**
     * data stays null when the JSON has no data key.
     */
    public static AndroidInitShareCmd deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AndroidInitShareCmd.class);
    }
}
