package com.velnevia.zhougongjiemeng.activity;

import android.os.Bundle;

import com.velnevia.zhougongjiemeng.NewActivity;

/**
 * A constellation news page: the "url" extra in a WebView.
 */
public class HomeConstellationNewsActivity extends NewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "星座资讯");
        super.onCreate(savedInstanceState);
    }
}
