/*
 * Marks a WeChat auth request from native code. It carries only the command number, so deserialize
 * needs no more than the cmd key, and any other keys are ignored.
 */
package com.fennovik.ocr.commands.openplatform.wechat;

import com.google.gson.Gson;
import com.fennovik.ocr.commands.base.BaseCmd;

import static com.fennovik.ocr.commands.base.Constants.CMD_ANDROID_WECHAT_SENDAUTHREQ;

public class WeChatSendAuthReqCmd extends BaseCmd {
    public WeChatSendAuthReqCmd() {
        super();
        this.cmd = CMD_ANDROID_WECHAT_SENDAUTHREQ;
    }

    public static WeChatSendAuthReqCmd deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, WeChatSendAuthReqCmd.class);
    }
}
