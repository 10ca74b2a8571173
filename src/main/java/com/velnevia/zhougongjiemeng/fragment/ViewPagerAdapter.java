/*
 * Feeds a ViewPager from two parallel lists, one of fragments and one of tab titles, so position i
 * gives the i-th fragment and the i-th title. Pages are added once with addFragment before the
 * pager uses the adapter, and getItemPosition also serves as the refresh hook for pages already on
 * screen.
 */
package com.velnevia.zhougongjiemeng.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages in the order added. notifyDataSetChanged tells each Updateable page to update().
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * fragments and titles must stay the same length; addFragment is the only writer and appends
     * to both together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The pager calls this for each live page after notifyDataSetChanged, so Updateable pages
        // refresh in place; the inherited result keeps the same fragment instance rather than
        // rebuilding it.
        if (object instanceof Updateable) {
            ((Updateable) object).update();
        }
        return super.getItemPosition(object);
    }
}
