/*
 * Command parsed by Gson with no constructor of its own, so both its data string and its cmd code
 * are taken from the incoming JSON.
 */
package com.fennovik.ocr.commands;

import com.google.gson.Gson;
import com.fennovik.ocr.commands.base.BaseCmd;

public class AndroidMediaScannerScanFileCmd extends BaseCmd {
    public String data;


    public static AndroidMediaScannerScanFileCmd deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AndroidMediaScannerScanFileCmd.class);
    }
}
