package com.velnevia.zhougongjiemeng.utils;

import com.lzy.okgo.OkGo;

import okhttp3.Callback;
import okhttp3.Request;

/**
 * Plain GET through the shared OkHttp client; the callback runs on OkHttp's thread.
 */
public class OkHttpUtils {

    public static void get(String url, Callback callback) {
        OkGo.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
