/*
 * Supplies the main screen's four pages by position and builds a new fragment each time the pager
 * asks. Positions 1 and 2 depend on the shared UrlConfigSingleton flags: TabFragment2 and
 * TabFragment3 when isGL3 or isShowFloatIcon is true, otherwise the discuss fragment and
 * TheLuckyFragmentWithTabs. MainActivity uses the same test to choose those tabs' titles.
 */
package com.velnevia.zhougongjiemeng;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velnevia.zhougongjiemeng.fragment.TabFragment1;
import com.velnevia.zhougongjiemeng.fragment.TabFragment2;
import com.velnevia.zhougongjiemeng.fragment.TabFragment3;
import com.velnevia.zhougongjiemeng.fragment.TabFragment4;
import com.velnevia.zhougongjiemeng.fragment.TabFragmentDiscuss;
import com.velnevia.zhougongjiemeng.fragment.TheLuckyFragmentWithTabs;
import com.velnevia.zhougongjiemeng.utils.UrlConfigSingleton;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count passed in by the caller; MainActivity passes its tab count, 4.
     */
    int nNumOfTabs;

    public MainPagerAdapter(FragmentManager fm, int nNumOfTabs) {
        super(fm);
        this.nNumOfTabs = nNumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TabFragment1();
            case 1:
                // The flags are read each time a page is built, not once when the adapter is
                // created.
                if (UrlConfigSingleton.getInstance().isGL3() || UrlConfigSingleton.getInstance().isShowFloatIcon()) {
                    return new TabFragment2();
                } else
                    return TabFragmentDiscuss.newInstance();
            case 2:
                if (UrlConfigSingleton.getInstance().isGL3() || UrlConfigSingleton.getInstance().isShowFloatIcon()) {
                    return new TabFragment3();
                } else
                    return new TheLuckyFragmentWithTabs();
            case 3:
                return new TabFragment4();


        }
        // Reached only for positions outside 0 to 3, which a count of 4 does not produce.
        return null;
    }

    @Override
    public int getCount() {
        return nNumOfTabs;
    }
}
