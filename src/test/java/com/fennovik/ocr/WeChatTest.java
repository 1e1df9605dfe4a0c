/*
 * Checks that cmd 30 and cmd 31 start WeChat's activities through Android intents. The auth
 * request goes to package com.tencent.mm with fixed scope and state extras. The pay request goes
 * to the entry class named in WeChat's installed meta-data, with the order fields passed as
 * extras.
 */
package com.fennovik.ocr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Test;

public class WeChatTest extends HostTestBase {

    @Test
    public void authRequestGoesToWeChat() {
        assertEquals("{\"cmd\":0,\"code\":0}", command("{\"cmd\":30}"));
        // The intent is read from the application's shadow, not the activity's, so the tests
        // expect it to be started through the application.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", started.getComponent().getPackageName());
        // Scope and state are fixed values; the command sends no data.
        assertEquals("snsapi_userinfo", started.getStringExtra("_wxapi_sendauth_req_scope"));
        assertEquals("wechat_auth", started.getStringExtra("_wxapi_sendauth_req_state"));
    }

    @Test
    public void payRequestCarriesTheOrder() {
        // The WeChat app as Android would have it installed: its meta-data names its pay entry.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Without this installed package and its meta-data, the pay request has no entry class to
        // resolve, and the class name checked below could not match.
        shadowOf(activity.getPackageManager()).installPackage(weChat);

        // The order fields are sent as strings, and the test checks only some of them after they
        // pass through.
        command("{\"cmd\":31,\"data\":{\"appid\":\"YOUR_WECHAT_APP_ID\",\"partnerid\":\"1900000109\","
                + "\"prepayid\":\"wx201410272009395522657a690389285100\",\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\","
                + "\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}}");
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm.PayEntry", started.getComponent().getClassName());
        assertEquals("wx201410272009395522657a690389285100", started.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("1900000109", started.getStringExtra("_wxapi_payreq_partnerid"));
        assertEquals("C380BEC2BFD727A4B6845133519F3AD6", started.getStringExtra("_wxapi_payreq_sign"));
        // "Sign=WXPay" is not in the command's data, so the code under test adds it to every pay
        // request.
        assertEquals("Sign=WXPay", started.getStringExtra("_wxapi_payreq_packagevalue"));
    }
}
