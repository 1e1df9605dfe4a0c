/*
 * Carries a WeChat pay request from native code. Gson maps the command's JSON straight onto this
 * class, the order's keys going into the PayOrder held in data, and the getters hand its six
 * strings to whoever builds the pay call.
 */
package com.fennovik.ocr.commands.openplatform.wechat;

import com.google.gson.Gson;
import com.fennovik.ocr.commands.base.BaseCmd;

import static com.fennovik.ocr.commands.base.Constants.CMD_ANDROID_WECHAT_PAYSENDREQ;

public class WeChatPaySendReqCmd extends BaseCmd {
    public WeChatPaySendReqCmd() {
        super();
        this.cmd = CMD_ANDROID_WECHAT_PAYSENDREQ;
    }

    /**
     * Gson sets cmd and data from the JSON itself. The constructor's cmd value holds only for
     * objects built in Java.
     */
    public static WeChatPaySendReqCmd deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, WeChatPaySendReqCmd.class);
    }

    /**
     * Null until deserialize finds a data object in the JSON. If the key is absent, every getter
     * throws a NullPointerException.
     */
    public PayOrder data;

    /**
     * These accessors assume deserialize filled data.
     */
    public String getAppid() {
        return data.appid;
    }

    public String getPartnerid() {
        return data.partnerid;
    }

    public String getPrepayid() {
        return data.prepayid;
    }

    public String getNoncestr() {
        return data.noncestr;
    }

    public String getTimestamp() {
        return data.timestamp;
    }

    public String getSign() {
        return data.sign;
    }

    /**
     * Field names here are the keys of WeChat's pay order inside data.
     */
    class PayOrder {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
