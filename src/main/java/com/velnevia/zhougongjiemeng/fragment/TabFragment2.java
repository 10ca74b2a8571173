/*
 * Gives a content tab built on AdTabFragment its layout, its title and its address. The address is
 * the tab-2 setting from UrlConfigSingleton, with a built-in URL used when that setting is null or
 * empty.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.text.TextUtils;

import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.utils.UrlConfigSingleton;

public class TabFragment2 extends AdTabFragment {

    @Override
    protected int resourceId() {
        return R.layout.fragment_tab_fragment2;
    }

    @Override
    protected String urlOfContent() {
        return TextUtils.isEmpty(UrlConfigSingleton.getInstance().getUrlOfTab2())
                ? "https://zx.portal.example/gerenzhanxing/index?channel=swcshhr"
                : UrlConfigSingleton.getInstance().getUrlOfTab2();
    }

    @Override
    protected String titleOfTab() {
        return "大师解梦";
    }
}
