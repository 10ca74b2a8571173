/*
 * A lucky-trend page whose refresh reloads data for the month. update reads the saved
 * constellation, shows a cancellable spinner, calls the inherited makeData, and then asks the
 * owner to refresh. It differs from the today, tomorrow and week pages only in the code that
 * theDay returns.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velnevia.zhougongjiemeng.R;

public class TTheMonthFragment extends TheLuckyFragment {

    /**
     * Use this factory rather than the bare constructor, because update calls refreshAble without
     * a null check.
     */
    public static TTheMonthFragment create(RefreshAble refreshAble) {
        TTheMonthFragment tTheMonthFragment = new TTheMonthFragment();
        tTheMonthFragment.refreshAble = refreshAble;
        return tTheMonthFragment;
    }

    @Override
    public void update() {
        preferences = getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
        // With no saved choice, the constellation code falls back to "1".
        myConstellation = preferences.getString("cons", "1");

        // The spinner is stored in the inherited hud field, so code in the base class can reach it
        // once loading ends.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("稍等")
                .setDetailsLabel("正在为您计算")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.selected_tab_color))
                .show();

        makeData("");
        refreshAble.refresh();
    }

    public void fetchData() {
        update();
    }

    @Override
    public String theDay() {
        // The base class reads this code to tell the pages apart: "1" today, "2" tomorrow, "3"
        // week, "4" month.
        return "4";
    }
}
