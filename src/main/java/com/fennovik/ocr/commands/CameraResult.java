/*
 * Camera result that copies the string and action from a CameraCmd into its own nested data
 * object. It then posts itself as JSON through AndroidInterface.nativeCallBack.
 */
package com.fennovik.ocr.commands;

import android.content.Context;

import com.fennovik.ocr.AndroidInterface;
import com.fennovik.ocr.commands.base.BaseResult;

import static com.fennovik.ocr.commands.base.Constants.CMD_CAMERA;

public class CameraResult extends BaseResult {
    public CameraResult() {
        super();
        this.cmd = CMD_CAMERA;
    }

    class CameraResultdata {
        public String data;
        public int action;
    }

    public CameraResultdata data = new CameraResultdata();

    public void send() {
        AndroidInterface.nativeCallBack(toJson());
    }

    /**
     * Unlike the list-based results, send here runs unconditionally after the copy.
     */
    public void nativeCallBack(Context context, CameraCmd cmd) {
        data.data = cmd.getDataData();
        data.action = cmd.getDataAction();
        send();
    }
}
