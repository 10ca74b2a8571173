package com.velnevia.zhougongjiemeng.wxapi;

/**
 * Posted on EventBus by WXEntryActivity when WeChat returns an auth code.
 */
public class WeiXin {
    private final String code;

    public WeiXin(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
