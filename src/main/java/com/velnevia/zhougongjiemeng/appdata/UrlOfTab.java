package com.velnevia.zhougongjiemeng.appdata;

/**
 * A configured tab: the page it belongs to ("tab2", "tab3"), its name and its URL.
 */
public class UrlOfTab {
    private String page;
    private String name;
    private String url;

    public String getPage() {
        return page;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
