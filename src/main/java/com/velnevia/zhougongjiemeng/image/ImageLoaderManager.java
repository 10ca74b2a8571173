package com.velnevia.zhougongjiemeng.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a picture from the net; a path without a host is on the forum host.
 */
public class ImageLoaderManager {

    public static final String FORUM_HOST = "http://forum.example";

    public static void LoadNetImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url.startsWith("/") ? FORUM_HOST + url : url, imageView);
    }
}
