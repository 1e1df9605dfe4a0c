/*
 * Base for commands exchanged as JSON. toJson serialises the runtime subclass with Gson, and
 * getCmd parses only the cmd field to tell which command a JSON string holds.
 */
package com.fennovik.ocr.commands.base;

import com.google.gson.Gson;

import static com.fennovik.ocr.commands.base.Constants.CMD_UNKNOWN;

public class BaseCmd {
    protected int cmd;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this, this.getClass());
    }

    public static int getCmd(String json) {
        Gson gson = new Gson();
        // Gson gives null for empty input, which maps to CMD_UNKNOWN; a JSON object with no cmd
        // field yields 0.
        BaseCmd cmd = gson.fromJson(json, BaseCmd.class);
        if (cmd != null) {
            return cmd.cmd;
        } else {
            return CMD_UNKNOWN;
        }
    }
}
