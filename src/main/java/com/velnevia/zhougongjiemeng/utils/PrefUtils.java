/*
 * Stores the signed-in user as one JSON string under a single key in the private "user"
 * preferences file. init must run before any other method, since preferences is null until then.
 * Saving replaces the whole stored user, and clearing it makes later reads return null.
 */
package com.velnevia.zhougongjiemeng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velnevia.zhougongjiemeng.model.UserServer;

/**
 * Keeps the logged-in user in SharedPreferences. MyApplication calls init at start.
 */
public class PrefUtils {

    private static final String KEY_USER = "user_server_info";
    /**
     * Static and set by init, so every caller shares one preferences file.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void saveUserServerInfo(UserServer userServer) {
        // commit writes synchronously, so the caller's thread waits until the value is saved.
        preferences.edit().putString(KEY_USER, new Gson().toJson(userServer)).commit();
    }

    /**
     * Null when no user is stored.
     */
    public static UserServer getUserServerInfo() {
        String json = preferences.getString(KEY_USER, null);
        // A missing key returns null without calling Gson.
        return json == null ? null : new Gson().fromJson(json, UserServer.class);
    }

    public static void ClearUserServerInfo() {
        // After this, getUserServerInfo returns null until a user is saved again.
        preferences.edit().remove(KEY_USER).commit();
    }
}
