/*
 * Hosts the app's main screen: four tabs whose pages come from MainPagerAdapter inside a
 * NoScrollViewPager, plus a first-run consent dialog, a back-key exit flow and one interstitial
 * ad. onCreate reads counters from the "first_pref" preferences. userTag decides whether the
 * consent dialog shows. An iTag above 3 sets the shared UrlConfigSingleton flag that both this
 * class and the adapter read to choose the titles and pages of tabs 1 and 2. The interstitial
 * loads only while firstTag is 0, and firstTag is set to 1 right after. The ad reports back
 * through the listener methods here, and onADReceive shows it as soon as it arrives.
 */
package com.velnevia.zhougongjiemeng;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.velnevia.zhougongjiemeng.adutils.DownloadConfirmHelper;
import com.velnevia.zhougongjiemeng.utils.UrlConfigSingleton;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener, ADRewardListener {
    private static final String TAG = MainActivity.class.getSimpleName();


    /**
     * Assigned in onCreate; the tab-selected listener moves it to the chosen tab's position.
     */
    NoScrollViewPager viewPager;
    boolean isFirstIn = false;
    /**
     * Exit confirmation dialog used by onKeyDown once consent is given and iTag is above 3; it is
     * replaced whenever the user cancels it.
     */
    Dialog dlg;
    /**
     * Time of the last back press that showed the "press again" toast; a second press within 1500
     * ms finishes the activity. Example: a press at 10000 ms shows the toast, a press at 11200 ms
     * (difference 1200) finishes, and a press at 12000 ms (difference 2000) would show the toast
     * again.
     */
    private long exitTime;
    /**
     * Replaced by the launching intent's "tag" extra when present; the value "ddd" opens the pager
     * on page 1 instead of page 0.
     */
    String tag = "y";
    /**
     * Indexed by tab position 0 to 3, with the pressed form at the same index in tabIconsPressed;
     * index 1 holds the same drawable in both arrays, so tab 1's icon does not change on
     * selection.
     */
    private int[] tabIcons = new int[]{R.drawable.main_map_icon_realbus_normal, R.drawable.main_map_icon_more_chat,
            R.drawable.main_map_icon_route_normal, R.drawable.main_map_icon_more_normal};
    private int[] tabIconsPressed = new int[]{R.drawable.main_map_icon_realbus_checked, R.drawable.main_map_icon_more_chat,
            R.drawable.main_map_icon_route_checked, R.drawable.main_map_icon_more_checked};
    /**
     * Four tab labels built in onCreate before any tab view is inflated; getTabView and the two
     * icon-swap methods index into it, and entries 1 and 2 depend on the singleton flags.
     */
    private List<String> titles;

    private AlertDialog dialog;
    int userTag;    //记录用户是否第一次安装该app，0：第一次安装，>0：已经同意隐私协议
    int firstTag;   //记录首次插屏广告是否已加载
    /**
     * Current interstitial; getIAD replaces it and onDestroy destroys it.
     */
    private UnifiedInterstitialAD iad;

    /**
     * Handles only the first back event of a press (repeat count 0); every other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // Reads iTag fresh from preferences on each press rather than reusing the value
            // onCreate read; this class never writes iTag.
            int nTag = getSharedPreferences("first_pref", MODE_PRIVATE).getInt("iTag", 0);

            // After consent and with iTag above 3, the exit dialog is shown; otherwise the
            // double-press rule applies.
            if (userTag > 0 && nTag > 3) {
                dlg.show();

                // The buttons are looked up again on every press, and their listeners are set
                // again, replacing the previous ones.
                Button btn_exit = dlg.findViewById(R.id.btn_exit);
                Button btn_cancel = dlg.findViewById(R.id.btn_cancel);

                // 添加按钮监听
                btn_exit.setOnClickListener(v -> {
                            // Ends the app's own process outright instead of finishing the
                            // activity.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);

                        }
                );

                btn_cancel.setOnClickListener(v -> {
                    dlg.dismiss();//如果不退出则提示框消失，相当于取消直接调用dismiss方法
                    // Builds a fresh exit dialog and shows then hides it, the same way onCreate
                    // does, so the next back press finds an already created dialog; its buttons
                    // get listeners on that press.
                    dlg = new DialogExit(this);
                    dlg.show();
                    dlg.hide();
                });

            } else {
                if ((System.currentTimeMillis() - exitTime) > 1500) {
                    Toast.makeText(MainActivity.this, "再次点击返回键退出", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                    Log.i("---", "jin ru if zhong");
                } else {

                    finish();
                }

            }
            Log.i("--s-", "jin ru else zhong");
            // Returning true in both branches keeps the system's default back handling from
            // running.
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same "first_pref" file is opened again as pref below; both handles read and write
        // the same keys.
        SharedPreferences share_pref = getSharedPreferences("first_pref", MODE_PRIVATE);
        userTag = share_pref.getInt("userTag", 0);
        firstTag = share_pref.getInt("firstTag", 0);
        // Created before the consent check so it exists on every launch, including the first.
        dlg = new DialogExit(this);
        // On a first install (userTag 0) the consent dialog cannot be closed by an outside touch,
        // and its key listener returns true for every key, including back; only its two buttons
        // close it.
        if (userTag == 0) {
            AppUserDialog appUserDialog = new AppUserDialog(this);
            appUserDialog.setCanceledOnTouchOutside(false);
            appUserDialog.setOnKeyListener((dialog, keyCode, event) -> true);

            appUserDialog.show();
            TextView textView = appUserDialog.findViewById(R.id.weixin_tips);

            // Each span covers its whole string, so the entire link text is tappable and opens
            // Info with key "yinsi" or "yonghu".
            SpannableString spString1 = new SpannableString(getString(R.string.pro_des1));
            SpannableString spString2 = new SpannableString(getString(R.string.pro_des3));


            spString1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(MainActivity.this, Info.class);
                    intent.putExtra("key", "yinsi");
                    startActivity(intent);
                }
            }, 0, spString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spString2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(MainActivity.this, Info.class);
                    intent.putExtra("key", "yonghu");
                    startActivity(intent);
                }
            }, 0, spString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The notice is assembled in a fixed order: pro_des, the first link, pro_des2, the
            // second link, then pro_des4.
            textView.setText(R.string.pro_des);
            textView.append(spString1);
            textView.append(getString(R.string.pro_des2));
            textView.append(spString2);
            textView.append(getString(R.string.pro_des4));

            //使用setMovementMethod
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // 初始化按钮
            Button btn_agree = appUserDialog.findViewById(R.id.btn_agree);
            Button btn_exitapp = appUserDialog.findViewById(R.id.btn_exitapp);

            // 添加按钮监听
            btn_agree.setOnClickListener(v -> {
                // Raises userTag from 0 to 1 and saves it, so later launches skip the consent
                // dialog.
                userTag++;
                SharedPreferences.Editor editor = share_pref.edit();
                editor.putInt("userTag", userTag);
                editor.apply();
                appUserDialog.dismiss();
            });

            btn_exitapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining only finishes the activity; userTag stays 0, so the dialog appears
                    // again on the next launch.
                    finish();
                }
            });
        }

        // Dialog.show() runs the dialog's create step the first time it is called; showing then
        // hiding builds it ahead of the back-key handler without leaving it on screen.
        dlg.show();
        dlg.hide();

        SharedPreferences pref = this.getSharedPreferences("first_pref", MODE_PRIVATE);
        // isFirstIn defaults to true and is written as false on the first launch.
        isFirstIn = pref.getBoolean("isFirstIn", true);
        int nTag = pref.getInt("iTag", 0);
        if (isFirstIn) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFirstIn", false);
            editor.apply();

        }
        // This class only ever sets the flag to true; when iTag is 3 or less it leaves the
        // singleton's current value in place.
        if (nTag > 3) {
            UrlConfigSingleton.getInstance().setGL3(true);
        }

        Intent intent = getIntent();
        if (intent.getStringExtra("tag") != null) {
            tag = intent.getStringExtra("tag");
        }

        // Example: with isGL3 and isShowFloatIcon both false, the titles are 首页, 交流, 星座运势, 更多.
        // Otherwise tabs 1 and 2 take the singleton's names, or 大师解梦 and 女神卡 when those names are
        // empty.
        titles = new ArrayList<String>();
        titles.add("首页");
        if (!UrlConfigSingleton.getInstance().isGL3() && !UrlConfigSingleton.getInstance().isShowFloatIcon()) {
            titles.add("交流");
            titles.add("星座运势");
        } else {
            titles.add(TextUtils.isEmpty(UrlConfigSingleton.getInstance().getNameOfTab2()) ? "大师解梦" : UrlConfigSingleton.getInstance().getNameOfTab2());
            titles.add(TextUtils.isEmpty(UrlConfigSingleton.getInstance().getNameOfTab3()) ? "女神卡" : UrlConfigSingleton.getInstance().getNameOfTab3());
        }

        titles.add("更多");

        //init TabLayout
        final TabLayout tabLayout = findViewById(R.id.main_tab_layout);
        // Exactly four tabs, matching the four titles and the adapter's four cases; titles must
        // already be filled because getTabView reads them.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(0)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(1)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(2)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(3)));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.main_vp);
        // The page count comes from the tab count, which is 4 here.
        final MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(mainPagerAdapter);
        // This listener syncs pager swipes to the tab strip; the tab listener below handles the
        // reverse direction and swaps the icons.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one alive instead of rebuilding them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Uses the "tag" value read from the intent above to choose the starting page.
        if (tag.equals("ddd"))
            viewPager.setCurrentItem(1);
        else viewPager.setCurrentItem(0);


        //首次启动且 iTag > 3 时加载一次插屏广告
        iad = getIAD();
        // Must follow getIAD because it writes the video option onto iad.
        setVideoOption();

        // Example: with firstTag 0 and iTag 5, the ad loads and firstTag becomes 1, so no later
        // launch loads it. With iTag 3, nothing loads and firstTag stays 0, so a later launch with
        // a higher iTag can still load it.
        if (firstTag == 0 && nTag > 3) {

            iad.loadAD();
            SharedPreferences.Editor editor = share_pref.edit();
            editor.putInt("firstTag", 1);
            editor.apply();
        }

    }

    private void setVideoOption() {

        // Builds a muted-autoplay option and applies it to the current iad.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(0)
                .build();
        iad.setVideoOption(videoOption);

    }

    /**
     * Closes and destroys any previous ad before creating a new one, with this activity as its
     * listener.
     */
    private UnifiedInterstitialAD getIAD() {
        String posID = getPosID();

        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        this.iad = new UnifiedInterstitialAD(this, posID, this);


        return this.iad;
    }


    /**
     * 插屏广告位 id
     */
    private String getPosID() {
        String posid = getIntent().getStringExtra("pos_id");
        // Uses the intent's "pos_id" extra when it is non-empty, otherwise the fixed string.
        return !TextUtils.isEmpty(posid) ? posid : "YOUR_INTERSTITIAL_POS_ID";
    }

    /**
     * 展示广告
     */
    private void showAD() {

        // Shows the ad only when it exists and reports itself valid; otherwise it shows a long
        // toast.
        if (this.iad != null && this.iad.isValid()) {
            this.iad.show();
        } else {
            Toast.makeText(MainActivity.this, "请加载广告后再进行展示 ！ ", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * 插屏广告加载成功，可在此回调后进行广告展示
     */
    @Override
    public void onADReceive() {

        // When the pattern type is 2, this activity is registered as the media listener so the
        // onVideo callbacks below can fire.
        if (iad.getAdPatternType() == 2) {
            iad.setMediaListener(this);
        }
        Log.d(TAG, "eCPMLevel = " + iad.getECPMLevel() + ", videoduration=" + iad.getVideoDuration());

        // Attaches the helper's shared download-confirm listener only when its custom-dialog
        // switch is on.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            // 通过调用UnifiedInterstitialADDelegate.setDownloadConfirmListener方法来监听弹窗的状态并自定义弹窗
            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }

        // Shows the ad as soon as it is received.
        showAD();
    }

    /**
     * 视频广告资源缓存成功的回调
     */
    @Override
    public void onVideoCached() {
        Log.i(TAG, "onVideoCached");
    }

    /**
     * 拉取插屏广告错误
     */
    @Override
    public void onNoAD(AdError error) {
        // Only logs; nothing reloads, and firstTag was already set in onCreate.
        Log.i(TAG, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 插屏广告打开回调
     */
    @Override
    public void onADOpened() {
        Log.i(TAG, "onADOpened");
    }

    /**
     * 插屏广告展示时的回调
     */
    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }


    /**
     * 广告被点击的回调
     */
    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    /**
     * 获得奖励的回调
     */
    @Override
    public void onReward(Map<String, Object> info) {
        // Reads "transId" from the reward map; a missing key is logged as "null".
        Log.i(TAG, "onReward " + info.get("transId"));
    }

    /**
     * 广告离开应用的回调
     */
    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    /**
     * 插屏广告被关闭时的回调
     */
    @Override
    public void onADClosed() {
        // Only logs; the ad object is kept until onDestroy or the next getIAD.
        Log.i(TAG, "onADClosed");
    }

    /**
     * 插屏广告渲染成功
     */
    @Override
    public void onRenderSuccess() {
        Log.i(TAG, "onRenderSuccess，建议在此回调后再调用展示方法");
    }

    /**
     * 插屏广告渲染失败
     */
    @Override
    public void onRenderFail() {
        Log.i(TAG, "onRenderFail");
    }

    /**
     * 视频初始化完毕的回调
     */
    @Override
    public void onVideoInit() {
        Log.i(TAG, "onVideoInit");
    }

    /**
     * 视频素材开始加载的回调
     */
    @Override
    public void onVideoLoading() {
        Log.i(TAG, "onVideoLoading");
    }

    /**
     * 视频素材加载完毕
     */
    @Override
    public void onVideoReady(long duration) {
        Log.i(TAG, "onVideoReady, duration = " + duration);
    }

    /**
     * 视频播放状态改变：开始播放
     */
    @Override
    public void onVideoStart() {
        Log.i(TAG, "onVideoStart");
    }

    /**
     * 视频播放状态改变：暂停
     */
    @Override
    public void onVideoPause() {
        Log.i(TAG, "onVideoPause");
    }


    /**
     * 视频播放状态改变：播放完毕
     */
    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * 视频播放状态改变：播放错误
     */
    @Override
    public void onVideoError(AdError error) {
        Log.i(TAG, "onVideoError, code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
    }

    /**
     * 视频落地页广告打开的回调
     */
    @Override
    public void onVideoPageOpen() {
        Log.i(TAG, "onVideoPageOpen");
    }

    /**
     * 视频落地页广告关闭时的回调
     */
    @Override
    public void onVideoPageClose() {
        Log.i(TAG, "onVideoPageClose");
    }


    /**
     * Inflates the custom_tab layout without a parent. Position 0 starts in the selected look,
     * with white text and the pressed icon; the other positions keep the layout's text color and
     * the normal icon.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);

        TextView tv = view.findViewById(R.id.tabtext);

        ImageView img = view.findViewById(R.id.tabicon);
        if (position == 0) {
            tv.setTextColor(Color.WHITE);
            tv.setText(titles.get(position));
            img.setImageResource(tabIconsPressed[position]);
        } else {
            tv.setText(titles.get(position));
            img.setImageResource(tabIcons[position]);
        }

        return view;
    }

    /**
     * Icons are chosen by matching the label text against the four tab titles.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        // Every tab got a custom view in onCreate, so getCustomView returns it here. If a
        // configured name for tab 1 or 2 equals 首页, the first branch wins; a label that matches
        // none of the branches leaves the icon unchanged. Example: selecting a tab labelled 大师解梦
        // (titles[1]) sets tabIconsPressed[1].
        View view = tab.getCustomView();
        ImageView img = view.findViewById(R.id.tabicon);
        TextView tv = view.findViewById(R.id.tabtext);
        tv.setTextColor(Color.WHITE);
        if (tv.getText().toString().equals("首页")) {
            img.setImageResource(tabIconsPressed[0]);
        } else if (tv.getText().toString().equals(titles.get(1))) {
            img.setImageResource(tabIconsPressed[1]);
        } else if (tv.getText().toString().equals(titles.get(2))) {
            img.setImageResource(tabIconsPressed[2]);
        } else if (tv.getText().toString().equals("更多")) {
            img.setImageResource(tabIconsPressed[3]);
        }
    }

    /**
     * Text stays white in both states. Only the icon changes.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        // Uses the same label matching as changeTabSelect, but sets the icon from tabIcons instead
        // of tabIconsPressed.
        View view = tab.getCustomView();
        ImageView img = view.findViewById(R.id.tabicon);
        TextView tv = view.findViewById(R.id.tabtext);
        tv.setTextColor(Color.WHITE);
        if (tv.getText().toString().equals("首页")) {
            img.setImageResource(tabIcons[0]);
        } else if (tv.getText().toString().equals(titles.get(1))) {
            img.setImageResource(tabIcons[1]);
        } else if (tv.getText().toString().equals(titles.get(2))) {
            img.setImageResource(tabIcons[2]);
        } else if (tv.getText().toString().equals("更多")) {
            img.setImageResource(tabIcons[3]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; it is paired with the pause call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Dismisses the exit dialog so it is not left attached to a destroyed activity's window, then
     * destroys the ad.
     */
    public void onDestroy() {
        super.onDestroy();
        dlg.dismiss();
        if (iad != null) {
            iad.destroy();
        }
    }
}
