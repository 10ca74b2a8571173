/*
 * Hosts four TheLuckyFragment pages in a ViewPager under a TabLayout, below a header showing the
 * user's constellation image, name and date range. Tab and page listeners keep the two selections
 * in step. The constellation code lives under "cons" in the "store" preferences. The speed-dial
 * dialog writes it, and refresh(), which a page calls from its lazyLoad(), reads it back and
 * redraws the header. The static hud is reachable from the pages, which dismiss it once data
 * arrives.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.marcoscg.dialogsheet.DialogSheet;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.model.xz.XzConstants;
import com.velnevia.zhougongjiemeng.widget.CustomGrid;

import java.util.ArrayList;

// 运势页:带今日/明日/本周/本月标签的容器
public class TheLuckyFragmentWithTabs extends Fragment implements TheLuckyFragment.RefreshAble {
    ViewPagerAdapter adapter;
    TheLuckyFragment fragment1, fragment2, fragment3, fragment4;
    private ArrayList<Integer> localImages = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView constellationImg;
    private TextView description;
    private SpeedDialView mSpeedDialView;

    private SharedPreferences preferences;

    private String myConstellation = "";

    /**
     * Static so that the pages can reach it; TheLuckyFragment dismisses it after a successful
     * response if it is still showing.
     */
    public static KProgressHUD hud;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_today_lucky_tab, container, false);
        //ViewPager use TTodayFragment, TTomorrowFragment, TTheWeekFragment, TTheMonthFragment
        viewPager = view.findViewById(R.id.viewpager);
        // With four pages, a limit of three keeps every page alive, so switching tabs does not
        // recreate them or trigger their requests again.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);

        constellationImg = view.findViewById(R.id.constellation_avatar);
        description = view.findViewById(R.id.desc);

        tabLayout = view.findViewById(R.id.tablayout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false switches the page without the scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Needs a tab for every page index, since getTabAt() returns null past the last
                // tab.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds twelve drawable ids named "sz" plus the formatted index, so constellation code n
        // sits at index n-1.
        for (int i = 1; i < 13; i++) {
            int id = TabFragment2Star.getResId("sz" + XzConstants.format(i), R.drawable.class);
            localImages.add(id);
        }
        preferences = getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
        myConstellation = preferences.getString("cons", "1");
        // "cons" must hold "1" to "12". For "3", the image is localImages.get(2) and the text
        // joins XzConstants.web[2], "座 " and XzConstants.month[2]. Any other value makes parseInt
        // or the array lookups throw.
        constellationImg.setImageResource(localImages.get(Integer.parseInt(myConstellation) - 1));
        description.setText(XzConstants.web[Integer.parseInt(myConstellation) - 1] + "座 " + XzConstants.month[Integer.parseInt(myConstellation) - 1]);
        // The action item is added only when there is no saved state; the selection listener is
        // set either way.
        initSpeedDial(savedInstanceState == null, view);
        return view;
    }

    /**
     * Each page comes from its subclass's create(this) factory, and pages are added in the order
     * today, tomorrow, week, month. The tab listeners map tab index straight to page index, so
     * this order must match the tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        fragment1 = TTodayFragment.create(this);
        fragment2 = TTomorrowFragment.create(this);
        fragment3 = TTheWeekFragment.create(this);
        fragment4 = TTheMonthFragment.create(this);
        adapter.addFragment(fragment1, "CALLS");
        adapter.addFragment(fragment2, "CHAT");
        adapter.addFragment(fragment3, "CONTACTS");
        adapter.addFragment(fragment4, "CONTACTS");
        viewPager.setAdapter(adapter);
    }

    private void initSpeedDial(boolean addActionItems, View view) {
        mSpeedDialView = view.findViewById(R.id.speedDial);
        if (addActionItems) {
            mSpeedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_setting, R.drawable.ic_person_outline_black_24dp)
                    .setFabBackgroundColor(ContextCompat.getColor(getContext(), R.color.selected_item_color))
                    .setLabel("我的星座")
                    .create()
            );
        }
        mSpeedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {
                // fab_setting is the only action handled; every selection returns true.
                switch (actionItem.getId()) {
                    case R.id.fab_setting:
                        mSpeedDialView.close();
                        DialogSheet dialogSheet = new DialogSheet(getContext())
                                .setTitle("我的星座")
                                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                                .setColoredNavigationBar(true)
                                .setCancelable(true);
                        dialogSheet.setView(R.layout.fragment_today_set_constellation);
                        View view = dialogSheet.getInflatedView();
                        GridView gridView = view.findViewById(R.id.g_view);
                        // The grid shows names from XzConstants.web and icons from
                        // XzConstants.imageId; the tapped position is then mapped through
                        // XzConstants.webX to the code that gets stored.
                        CustomGrid adapterViewAndroid = new CustomGrid(getActivity(), XzConstants.web, XzConstants.imageId);
                        gridView.setAdapter(adapterViewAndroid);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                dialogSheet.dismiss();
                                myConstellation = XzConstants.webX[position];
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("cons", myConstellation);
                                // commit() writes synchronously, so the new code is stored before
                                // the pager adapter is notified. The header itself changes only on
                                // the next refresh().
                                editor.commit();
                                //notify
                                adapter.notifyDataSetChanged();
                            }
                        });
                        dialogSheet.show();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void refresh() {
        // Returns early when the fragment has no activity, since both the preferences and the UI
        // thread come from it.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Header views are touched only on the UI thread, whichever thread calls refresh().
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read again because the dialog may have stored a new code; the same "1" to "12"
                // rule applies as in onCreateView().
                preferences = activity.getSharedPreferences("store", Context.MODE_PRIVATE);
                myConstellation = preferences.getString("cons", "1");
                constellationImg.setImageResource(localImages.get(Integer.parseInt(myConstellation) - 1));
                description.setText(XzConstants.web[Integer.parseInt(myConstellation) - 1] + "座 " + XzConstants.month[Integer.parseInt(myConstellation) - 1]);
            }
        });
    }
}
