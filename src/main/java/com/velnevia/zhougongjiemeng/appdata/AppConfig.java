/*
 * Holds the app id and app secret as public string constants.
 */
package com.velnevia.zhougongjiemeng.appdata;

public class AppConfig {

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String APP_SECRET = "YOUR_APP_SECRET";
}
