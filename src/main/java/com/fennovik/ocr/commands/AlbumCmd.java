/*
 * Command object whose constructor fixes cmd to CMD_ALBUM, so its JSON names the album command.
 */
package com.fennovik.ocr.commands;

import com.fennovik.ocr.commands.base.BaseCmd;

import static com.fennovik.ocr.commands.base.Constants.CMD_ALBUM;

public class AlbumCmd extends BaseCmd {
    public AlbumCmd() {
        super();
        this.cmd = CMD_ALBUM;
    }
}
