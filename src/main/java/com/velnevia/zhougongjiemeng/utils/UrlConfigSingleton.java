/*
 * Holds the URLs and display names of the second and third tabs, plus an ad info object and two
 * flags, in one shared instance that plain getters and setters read and write. init fills the tab
 * values by matching each UrlOfTab entry's page string.
 */
package com.velnevia.zhougongjiemeng.utils;

import com.baidu.kfk.wv.AdUtils;
import com.velnevia.zhougongjiemeng.appdata.UrlOfTab;

import java.util.List;

public class UrlConfigSingleton {

    /**
     * Created when the class loads, so getInstance never returns null and all callers share these
     * fields.
     */
    private static final UrlConfigSingleton ourInstance = new UrlConfigSingleton();
    /**
     * Tab strings start empty rather than null, so reads before init get an empty string.
     */
    private String urlOfTab2 = "";
    private String nameOfTab2 = "";
    private String urlOfTab3 = "";
    private String nameOfTab3 = "";
    private AdUtils.AdInfo adInfo;
    private boolean isShowFloatIcon = false;
    private boolean isGL3 = false;

    public static UrlConfigSingleton getInstance() {
        return ourInstance;
    }

    public String getUrlOfTab2() {
        return urlOfTab2;
    }

    public void setUrlOfTab2(String urlOfTab2) {
        this.urlOfTab2 = urlOfTab2;
    }

    public String getUrlOfTab3() {
        return urlOfTab3;
    }

    public void setUrlOfTab3(String urlOfTab3) {
        this.urlOfTab3 = urlOfTab3;
    }

    public String getNameOfTab2() {
        return nameOfTab2;
    }

    public void setNameOfTab2(String nameOfTab2) {
        this.nameOfTab2 = nameOfTab2;
    }

    public String getNameOfTab3() {
        return nameOfTab3;
    }

    public void setNameOfTab3(String nameOfTab3) {
        this.nameOfTab3 = nameOfTab3;
    }

    public AdUtils.AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdUtils.AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isShowFloatIcon() {
        return isShowFloatIcon;
    }

    public void setShowFloatIcon(boolean showFloatIcon) {
        isShowFloatIcon = showFloatIcon;
    }

    public boolean isGL3() {
        return isGL3;
    }

    public void setGL3(boolean GL3) {
        isGL3 = GL3;
    }

    public void init(List<UrlOfTab> urlOfTabList) {
        // A null list leaves every field unchanged.
        if (null != urlOfTabList) {
            // Entries are checked in list order, so a later match overwrites an earlier one: pages
            // "tab2" then "main_tab2" keep the second entry's values.
            for (UrlOfTab urlOfTab : urlOfTabList) {
                if (urlOfTab.getPage().contains("tab2")) {
                    urlOfTab2 = urlOfTab.getUrl();
                    nameOfTab2 = urlOfTab.getName();
                }

                // Not an else, so a page containing both substrings sets both tabs.
                if (urlOfTab.getPage().contains("tab3")) {
                    urlOfTab3 = urlOfTab.getUrl();
                    nameOfTab3 = urlOfTab.getName();
                }
            }
        }
    }

}
