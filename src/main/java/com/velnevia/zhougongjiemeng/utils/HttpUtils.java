/*
 * Fetches constellation data. Each public method builds a GET URL from a URLs base plus query
 * parameters and hands it to fetch, which sends it through OkHttpUtils and parses the body with
 * Gson into the type given. fillWith then gets the parsed object, or null after a network error, a
 * non-2xx status or a body that fails to parse. The callback runs off the main thread, so code
 * that changes views must post back to the main thread first.
 */
package com.velnevia.zhougongjiemeng.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnevia.zhougongjiemeng.appdata.URLs;
import com.velnevia.zhougongjiemeng.model.xz.ConstellationNew;
import com.velnevia.zhougongjiemeng.model.xz.LuckyTrendInfo;
import com.velnevia.zhougongjiemeng.model.xz.TodayInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Asks the constellation backend. fillWith runs on OkHttp's thread, with null on any failure.
 */
public class HttpUtils {

    /**
     * Each request calls fillWith exactly once, whether it succeeds or fails.
     */
    public interface HttpCallback<T> {
        void fillWith(T t);
    }

    /**
     * day is "1" today, "2" tomorrow, "3" this week, "4" this month; cons is the sign, "1".."12".
     */
    public static void luckyTrend(String day, String cons, HttpCallback<LuckyTrendInfo> callback) {
        // HttpUrl.get throws IllegalArgumentException if the base is not a valid http or https
        // URL; addQueryParameter percent-encodes the values.
        fetch(HttpUrl.get(URLs.LUCKY_TREND).newBuilder().addQueryParameter("day", day)
                .addQueryParameter("cons", cons).build(), LuckyTrendInfo.class, callback);
    }

    public static void today(String date, HttpCallback<TodayInfo> callback) {
        fetch(HttpUrl.get(URLs.TODAY).newBuilder().addQueryParameter("date", date).build(), TodayInfo.class, callback);
    }

    /**
     * The TypeToken keeps the element type, which a bare List.class would lose, so Gson builds
     * ConstellationNew objects instead of maps.
     */
    public static void loadNews(String cate, HttpCallback<List<ConstellationNew>> callback) {
        fetch(HttpUrl.get(URLs.NEWS).newBuilder().addQueryParameter("cate", cate).build(),
                new TypeToken<List<ConstellationNew>>() {}.getType(), callback);
    }

    /**
     * type is a Type rather than a Class so that plain classes and generic lists both fit; nothing
     * checks that it matches T.
     */
    private static <T> void fetch(HttpUrl url, final Type type, final HttpCallback<T> callback) {
        OkHttpUtils.get(url.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.fillWith(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays null for non-2xx responses and for bodies that fail to read or parse.
                T result = null;
                try {
                    if (response.isSuccessful()) {
                        result = new Gson().fromJson(response.body().string(), type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally so the connection is released even when reading or parsing
                    // throws.
                    response.close();
                }
                // Outside the try, so fillWith runs once, after the close, and an exception thrown
                // by the callback is not caught here.
                callback.fillWith(result);
            }
        });
    }
}
