/*
 * Takes results back from the WeChat SDK. Both a new launch and a reused instance pass their
 * intent to MyApplication.mWxApi, which calls onReq or onResp on this handler, so mWxApi must be
 * set up before WeChat opens this screen. onResp forwards only a successful SendAuth code and then
 * finishes, so this screen does not stay open.
 */
package com.velnevia.zhougongjiemeng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velnevia.zhougongjiemeng.MyApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat calls back after sign-in; an accepted auth goes to LoginActivity on EventBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent.
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, and cancelled or refused sign-ins, post nothing, so the subscriber
        // simply hears nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // EventBus delivers the code to every subscriber registered for WeiXin.
            EventBus.getDefault().post(new WeiXin(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
