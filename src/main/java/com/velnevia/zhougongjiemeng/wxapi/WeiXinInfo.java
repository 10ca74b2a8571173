/*
 * Read-only WeChat user profile; field names match the JSON keys as sent, and sex is an integer
 * code.
 */
package com.velnevia.zhougongjiemeng.wxapi;

public class WeiXinInfo {
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
