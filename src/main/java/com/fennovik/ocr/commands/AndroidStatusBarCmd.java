/*
 * Command parsed by Gson whose boolean data flag and cmd code are read from JSON; a missing flag
 * stays false.
 */
package com.fennovik.ocr.commands;

import com.google.gson.Gson;
import com.fennovik.ocr.commands.base.BaseCmd;

public class AndroidStatusBarCmd extends BaseCmd {
    public boolean data;

    public static AndroidStatusBarCmd deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AndroidStatusBarCmd.class);
    }
}
