// Stand-in for the ad helper library: only the AdInfo holder the app stores.
package com.baidu.kfk.wv;

public class AdUtils {

    public static class AdInfo {
    }
}
