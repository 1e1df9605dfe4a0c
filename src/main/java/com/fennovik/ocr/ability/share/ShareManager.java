/*
 * Holds the share chooser's title between commands: initShare stores the string from an
 * AndroidInitShareCmd, and AndroidShareCmd.share reads it later.
 */
package com.fennovik.ocr.ability.share;

import com.fennovik.ocr.MainActivity;
import com.fennovik.ocr.commands.share.AndroidInitShareCmd;

public class ShareManager {
    public static MainActivity m_instance;

    /**
     * Title of Android's share chooser, kept from command 27 for AndroidShareCmd.share.
     */
    public static String shareTitle;

    public static void initShare(AndroidInitShareCmd cmd) {
        // A later initShare replaces the title; until the first one, shareTitle is null.
        shareTitle = cmd.data;
    }
}
