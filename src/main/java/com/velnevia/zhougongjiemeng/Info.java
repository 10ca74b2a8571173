package com.velnevia.zhougongjiemeng;

import android.os.Bundle;

/**
 * The agreement's documents: key "yinsi" the privacy policy, "yonghu" the user agreement, the same
 * pages as the More tab's.
 */
public class Info extends NewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean privacy = "yinsi".equals(getIntent().getStringExtra("key"));
        getIntent().putExtra("title", privacy ? "隐私政策" : "用户协议")
                .putExtra("url", privacy ? "http://help.example/zgjm_privacy.html"
                        : "http://help.example/zgjm_useragreement.html");
        super.onCreate(savedInstanceState);
    }
}
