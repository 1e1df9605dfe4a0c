/*
 * Gathers the absolute file paths of images picked from an album intent and reports them as one
 * JSON result through AndroidInterface.nativeCallBack. nativeCallBack reads either the multi-item
 * ClipData or the single data Uri. It resolves each Uri with UriHelper.getPath, adds the non-null
 * paths to the data list, and then calls send.
 */
package com.fennovik.ocr.commands;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fennovik.ocr.AndroidInterface;
import com.fennovik.ocr.commands.base.BaseResult;
import com.fennovik.ocr.utils.UriHelper;

import java.util.ArrayList;
import java.util.List;

import static com.fennovik.ocr.commands.base.Constants.CMD_ALBUM;

public class AlbumResult extends BaseResult {
    public List<String> data = new ArrayList<>(); // 图片绝对路径

    public AlbumResult() {
        super();
        this.cmd = CMD_ALBUM;
    }

    public void send() {
        // An empty list sends nothing, so a pick where no Uri resolves to a path produces no
        // callback at all.
        if (data.size() > 0) {
            AndroidInterface.nativeCallBack(toJson());
        }
    }

    public void addPicture(String file) {
        if (file != null) {
            data.add(file);
        }
    }

    /**
     * The Intent parameter hides the data list field inside this method, and the list is reached
     * only through addPicture. ClipData takes priority over getData when both are present.
     */
    public void nativeCallBack(Context context, Intent data) {
        if (data != null && data.getClipData() != null) {
            //	一次选择多张图片
            ClipData clipData = data.getClipData();
            int count = clipData.getItemCount();  // 选择图片数量
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    String path = UriHelper.getPath(context, uri);
                    if (path != null) {
                        addPicture(path);
                    }
                }
                send();
            }
        } else if (data != null && data.getData() != null) {
            // 一次选一张
            Uri uri = data.getData();
            // addPicture drops a null path, so an unresolvable Uri leaves the list empty and send
            // stays silent.
            addPicture(UriHelper.getPath(context, uri));
            send();
        }
    }
}
