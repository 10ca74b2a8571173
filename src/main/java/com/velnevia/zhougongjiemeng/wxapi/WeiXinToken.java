/*
 * WeChat access token and openid; access_token keeps the JSON key's spelling.
 */
package com.velnevia.zhougongjiemeng.wxapi;

public class WeiXinToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
