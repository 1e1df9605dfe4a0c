/*
 * Turns a share command from native code into an Android share. deserialize fills data with a mime
 * type, optional text and file paths. share turns each path into a file Uri, chooses a single or
 * multiple send by the file count, and opens a chooser titled with ShareManager.shareTitle.
 * m_instance must be set before share runs.
 */
package com.fennovik.ocr.commands.share;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.fennovik.ocr.MainActivity;
import com.fennovik.ocr.ability.share.ShareManager;
import com.fennovik.ocr.commands.base.BaseCmd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.fennovik.ocr.commands.base.Constants.CMD_ANDROID_SHARE;

public class AndroidShareCmd extends BaseCmd {
    /**
     * The activity that starts the chooser; share uses it directly, not through ShareManager.
     */
    public static MainActivity m_instance;

    public AndroidShareCmd() {
        super();
        this.cmd = CMD_ANDROID_SHARE;
    }

    public static AndroidShareCmd deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AndroidShareCmd.class);
    }

    /**
     * Field names here are the JSON keys inside data; files are absolute paths.
     */
    class ShareData {
        public String type;
        public String text;
        public List<String> files = new ArrayList<>();
    }

    /**
     * The default is replaced whenever the JSON has a data object.
     */
    public ShareData data = new ShareData();

    /**
     * Opens Android's chooser with the title kept by ShareManager: ACTION_SEND for a text or one
     * file, ACTION_SEND_MULTIPLE for several files. File Uris are allowed because MainActivity
     * resets StrictMode's VM policy.
     */
    public void share() {
        ArrayList<Uri> uris = new ArrayList<>();
        // The null check covers a data object with no usable files list, which leaves a text-only
        // share.
        if (data.files != null) {
            for (String file : data.files) {
                uris.add(Uri.fromFile(new File(file)));
            }
        }
        // For example, two files give ACTION_SEND_MULTIPLE, while one file or none gives
        // ACTION_SEND.
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType(data.type);
        if (data.text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, data.text);
        }
        // EXTRA_STREAM must be an ArrayList for the multiple action and a single Uri for
        // ACTION_SEND. With no files it is left out.
        if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        m_instance.startActivity(Intent.createChooser(intent, ShareManager.shareTitle));
    }
}
