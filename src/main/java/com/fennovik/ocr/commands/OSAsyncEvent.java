/*
 * Reports an operating-system event to the callback bridge. nativeCallBack stores the event code
 * in the nested data object and sends the whole object as JSON. The event codes are the constants
 * 0 to 6 declared here, and 0 is the default before any event is set. Call setArgs before
 * nativeCallBack, because sending happens inside nativeCallBack and args otherwise stays an empty
 * string.
 */
package com.fennovik.ocr.commands;

import android.content.Context;

import com.fennovik.ocr.AndroidInterface;
import com.fennovik.ocr.commands.base.BaseResult;

import static com.fennovik.ocr.commands.base.Constants.OS_ASYNC_EVENT;

public class OSAsyncEvent extends BaseResult {
    public static final int OS_ASYNC_EVENT_NONE = 0;
    public static final int OS_ASYNC_EVENT_PERMISSION_READ_EXTERNAL_STORAGE = 1;
    public static final int OS_ASYNC_EVENT_PERMISSION_WRITE_EXTERNAL_STORAGE = 2;
    public static final int OS_ASYNC_EVENT_PERMISSION_CAMERA = 3;
    public static final int OS_ASYNC_EVENT_PERMISSION_ACCESS_FINE_LOCATION = 4;
    public static final int OS_ASYNC_EVENT_SHORTCUTS_OCRCAMERA = 5;
    public static final int OS_ASYNC_EVENT_QRCODE = 6;

    public OSAsyncEvent() {
        super();
        this.cmd = OS_ASYNC_EVENT;
    }

    class OSAsyncEventData {
        public int event;
        public String args;

        public OSAsyncEventData() {
            this.event = OS_ASYNC_EVENT_NONE;
            this.args = "";
        }

        public String getArgs() {
            return args;
        }

        public void setArgs(String args) {
            this.args = args;
        }
    }

    /**
     * Created eagerly, so setArgs and nativeCallBack can write into it without a null check.
     */
    public OSAsyncEventData data = new OSAsyncEventData();

    public void send() {
        AndroidInterface.nativeCallBack(toJson());
    }

    public void nativeCallBack(Context context, int event) {
        data.event = event;
        send();
    }

    public void setArgs(String args) {
        data.setArgs(args);
    }
}
