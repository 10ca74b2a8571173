/*
 * Shows a web page under a title bar, both taken from the launching intent; subclasses such as
 * Info put the "title" and "url" extras into the intent before calling super.onCreate, because
 * this method reads them at once.
 */
package com.velnevia.zhougongjiemeng;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.velnevia.zhougongjiemeng.widget.Topbar;

/**
 * A web page under a title bar: the "title" extra above the "url" extra.
 */
public class NewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        ((Topbar) findViewById(R.id.topbar)).setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
