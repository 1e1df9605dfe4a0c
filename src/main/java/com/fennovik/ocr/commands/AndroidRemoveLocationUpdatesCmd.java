/*
 * Command with no payload whose constructor fixes cmd to the remove-location-updates code, so its
 * JSON carries only that code.
 */
package com.fennovik.ocr.commands;

import com.fennovik.ocr.commands.base.BaseCmd;

import static com.fennovik.ocr.commands.base.Constants.CMD_ANDROID_REMOVE_LOCATION_UPDATES;

public class AndroidRemoveLocationUpdatesCmd extends BaseCmd {
    public AndroidRemoveLocationUpdatesCmd() {
        super();
        this.cmd = CMD_ANDROID_REMOVE_LOCATION_UPDATES;
    }
}
