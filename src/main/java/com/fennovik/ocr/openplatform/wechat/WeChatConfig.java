/*
 * Holds the WeChat app id and the scope and state strings that WeChatContext puts on each login
 * request.
 */
package com.fennovik.ocr.openplatform.wechat;

public class WeChatConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // 授权登录请求 scope
    public static final String AUTH_REQ_SCOPE = "snsapi_userinfo";

    // 授权登录请求 state
    public static final String AUTH_REQ_STATE = "wechat_auth";
}
