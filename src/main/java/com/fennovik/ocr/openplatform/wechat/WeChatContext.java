/*
 * Wraps one WeChat SDK api object in a static singleton, so callers can start a login or a payment
 * through static methods without holding an instance. initContext must run first: setContext
 * builds the api from the configured app id and registers the app. requestToken and payReq both
 * send through that api, which stays null until setContext has run. A later setContext call
 * replaces both the context and the api.
 */
package com.fennovik.ocr.openplatform.wechat;

import android.content.Context;

import com.fennovik.ocr.commands.openplatform.wechat.WeChatPaySendReqCmd;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatContext {
    public static WeChatContext m_instance=new WeChatContext();

    private IWXAPI api;
    public Context mContext;

    public Context getContext() {
        return mContext;
    }

    public static void initContext(Context applicationContext){
        m_instance.setContext(applicationContext);
    }

    public void setContext(Context context) {
        mContext = context;
        api = WXAPIFactory.createWXAPI(context, WeChatConfig.APP_ID, false);
        api.registerApp(WeChatConfig.APP_ID);
    }

    public static void sendAuthReq(){
        m_instance.requestToken();
    }
    public void requestToken(){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WeChatConfig.AUTH_REQ_SCOPE;
        req.state = WeChatConfig.AUTH_REQ_STATE;
        api.sendReq(req);
    }

    public static void sendPayReq(WeChatPaySendReqCmd cmd){
        m_instance.payReq(cmd);
    }
    public void payReq(WeChatPaySendReqCmd cmd) {
        PayReq req = new PayReq();
        req.appId = cmd.getAppid();
        req.partnerId = cmd.getPartnerid();
        req.prepayId = cmd.getPrepayid();
        req.nonceStr = cmd.getNoncestr();
        req.timeStamp = cmd.getTimestamp();
        req.sign = cmd.getSign();
        // The package field is a fixed constant and is not taken from the command, unlike every
        // other payment field.
        req.packageValue = "Sign=WXPay";
        api.sendReq(req);
    }

}
