package com.velnevia.zhougongjiemeng.wxapi;

/**
 * The WeChat open platform's app id and secret for this app.
 */
public class Constant {

    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";

    public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";
}
