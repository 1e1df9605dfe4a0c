/*
 * Turns an incoming share intent into a result listing absolute file paths and posts it as JSON
 * through AndroidInterface.nativeCallBack. nativeCallBack filters the intent by action and MIME
 * type, then reads EXTRA_STREAM as either one Uri or a list of them. It resolves each Uri with
 * UriHelper.getPath and adds the non-null paths, and send posts only when the list is non-empty.
 */
package com.fennovik.ocr.commands;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fennovik.ocr.AndroidInterface;
import com.fennovik.ocr.commands.base.BaseResult;
import com.fennovik.ocr.utils.UriHelper;

import java.util.ArrayList;
import java.util.List;

import static com.fennovik.ocr.commands.base.Constants.CMD_SHARE_FILE;

public class ShareFileResult extends BaseResult {
    public List<String> data = new ArrayList<>(); // 图片绝对路径

    public ShareFileResult() {
        super();
        this.cmd = CMD_SHARE_FILE;
    }

    public void send() {
        if (data.size() > 0) {
            AndroidInterface.nativeCallBack(toJson());
        }
    }

    public void addFile(String file) {
        if (file != null) {
            data.add(file);
        }
    }

    public void nativeCallBack(Context context, Intent intent) {
        // 接收到分享的图片: action: android.intent.action.SEND
        if (intent != null && intent.getAction() != null
                && (intent.getAction().endsWith(Intent.ACTION_SEND) || intent.getAction().endsWith(Intent.ACTION_SEND_MULTIPLE))) {
            // A null MIME type ends handling before the extras are read, so nothing is sent.
            String type = intent.getType();
            if (type == null) {
                return;
            }

            if (!type.startsWith("image/") && !type.startsWith("video/") && !type.startsWith("application/pdf") && !type.equals("*/*")) {
                return;
            }

            Bundle extras = intent.getExtras();
            if (extras != null) {
                Object imageUri = extras.get(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    // 单张文件
                    if (imageUri instanceof Uri) {
                        try {
                            String fileUrl = UriHelper.getPath(context, (Uri) imageUri);
                            if (fileUrl != null) {
                                addFile(fileUrl);
                            }
                        } catch (Throwable throwable) {
                        }
                    } else {
                        // Any extra that is not a single Uri is treated as the list of Uris that a
                        // multiple-item share carries.
                        ArrayList<Uri> list = (ArrayList<Uri>) imageUri;
                        if (list != null && list.size() > 0) {
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                // Each Uri is resolved inside its own try block, so one failing
                                // Uri is skipped and the remaining paths are still added.
                                try {
                                    String fileUrl = UriHelper.getPath(context, list.get(i));
                                    if (fileUrl != null) {
                                        addFile(fileUrl);
                                    }
                                } catch (Throwable throwable) {
                                }
                            }
                        }
                    }
                }
                // This runs even when no stream extra was present, and send then stays silent
                // because the list is empty.
                send();
            }
        }
    }
}
