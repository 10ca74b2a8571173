package com.velnevia.zhougongjiemeng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A tab that shows a web page under its title: resourceId() is the layout, titleOfTab() the title
 * and urlOfContent() the page.
 */
public abstract class AdTabFragment extends Fragment {

    WebView mWebView;
    TextView mTitle;

    protected abstract int resourceId();

    protected abstract String urlOfContent();

    protected abstract String titleOfTab();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(resourceId(), container, false);
        ButterKnife.bind(this, view);
        mTitle.setText(titleOfTab());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(urlOfContent());
        return view;
    }
}
