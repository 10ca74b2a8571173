/*
 * Sets up process-wide services when the app process starts, before any activity runs: the
 * preference store, the shared image loader with its default configuration, and a WeChat API
 * handle kept in the static mWxApi for other classes to use.
 */
package com.velnevia.zhougongjiemeng;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.wxapi.Constant;

public class MyApplication extends Application {

    /**
     * Set by LoginActivity's 自动登录 box.
     */
    public static boolean autoLogin = false;

    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, false);
        mWxApi.registerApp(Constant.WECHAT_APPID);
    }
}
