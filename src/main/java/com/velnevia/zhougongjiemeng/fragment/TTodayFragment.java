/*
 * A lucky-trend page for today: update reads the saved constellation, calls makeData and asks the
 * owner to refresh, and unlike the other pages it shows no spinner.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.content.Context;

public class TTodayFragment extends TheLuckyFragment {

    /**
     * Use this factory, because update calls refreshAble without a null check.
     */
    public static TTodayFragment create(RefreshAble refreshAble) {
        TTodayFragment tTodayFragment = new TTodayFragment();
        tTodayFragment.refreshAble = refreshAble;
        return tTodayFragment;
    }

    @Override
    public void update() {
        preferences = getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
        // With no saved choice, the constellation code falls back to "1".
        myConstellation = preferences.getString("cons", "1");

        makeData("");
        refreshAble.refresh();
    }

    public void fetchData() {
        update();
    }

    @Override
    public String theDay() {
        return "1";
    }
}
