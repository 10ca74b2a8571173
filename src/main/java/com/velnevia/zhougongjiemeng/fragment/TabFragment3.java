/*
 * Gives a content tab built on AdTabFragment its layout, its title and its address. The address is
 * the tab-3 setting from UrlConfigSingleton, with a built-in URL used when that setting is null or
 * empty.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.text.TextUtils;

import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.utils.UrlConfigSingleton;

public class TabFragment3 extends AdTabFragment {

    @Override
    protected int resourceId() {
        return R.layout.fragment_tab_fragment3;
    }

    @Override
    protected String urlOfContent() {
        return TextUtils.isEmpty(UrlConfigSingleton.getInstance().getUrlOfTab3())
                ? "https://zx.portal.example/huangdaxian/index?channel=swcshhr"
                : UrlConfigSingleton.getInstance().getUrlOfTab3();
    }

    @Override
    protected String titleOfTab() {
        return "女神卡";
    }
}
