/*
 * Shows the home tab of dream categories, where each label click opens SearchActivity with a
 * category code. The fragment can also host one banner ad. onCreateView inflates and binds the
 * layout; onViewCreated then finds the banner container and, if either remote config flag is set,
 * loads an ad through getBanner. The fragment is its own banner listener, so callbacks such as
 * onADReceive and onADClosed act on the shared fields bv and bannerContainer. onDestroyView
 * releases the banner, and onConfigurationChanged resizes it to the new screen width.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.SearchActivity;
import com.velnevia.zhougongjiemeng.adutils.DownloadConfirmHelper;
import com.velnevia.zhougongjiemeng.appdata.URLs;
import com.velnevia.zhougongjiemeng.utils.OkHttpUtils;
import com.velnevia.zhougongjiemeng.utils.UrlConfigSingleton;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The fragment is passed as the listener when the banner view is built, so every ad callback below
 * runs on this instance.
 */
public class TabFragment1 extends Fragment implements ViewPager.OnPageChangeListener, UnifiedBannerADListener {

    private static final String TAG = "CSAPP";

    /**
     * bv is null until getBanner first runs, and again after onDestroyView; posId is the placement
     * id that bv was built with.
     */
    ViewGroup bannerContainer;
    UnifiedBannerView bv;
    String posId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_fragment1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each label sends its own view id and its own category code q, from "1" to "10".
     * The search button sends no extras, so SearchActivity must handle their absence.
     */
    @OnClick({R.id.lab_01, R.id.lab_02, R.id.lab_03, R.id.lab_04, R.id.lab_05, R.id.lab_06, R.id.lab_07, R.id.lab_08, R.id.lab_09, R.id.lab_10, R.id.search})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // The q codes do not follow label order; lab_02 sends "8" and lab_09 sends "3". Change the
        // mapping here, not by renaming labels.
        switch (view.getId()) {
            case R.id.lab_01:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "1");
                startActivity(intent);
                break;
            case R.id.lab_02:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "8");
                startActivity(intent);
                break;
            case R.id.lab_03:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "2");
                startActivity(intent);
                break;
            case R.id.lab_04:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "9");
                startActivity(intent);
                break;
            case R.id.lab_05:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "7");
                startActivity(intent);
                break;
            case R.id.lab_06:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "6");
                startActivity(intent);
                break;
            case R.id.lab_07:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "4");
                startActivity(intent);
                break;
            case R.id.lab_08:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "10");
                startActivity(intent);
                break;
            case R.id.lab_09:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "3");
                startActivity(intent);
                break;
            case R.id.lab_10:
                intent.putExtra("id", view.getId());
                intent.putExtra("q", "5");
                startActivity(intent);
                break;
            case R.id.search:
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    //取现有数据
    private void getData(int cid) {
        // The cid is joined into the query as is, and q is a literal quoted space. The response
        // arrives on OkHttp's background thread.
        OkHttpUtils.get(URLs.query+"&q=' '&cid="+cid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"获取数据失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and consumes it, so the body cannot be
                // read again after this log line.
                Log.i(TAG,"获取数据成功.. code: "+response.code() +", body: "+ response.body().string());
            }
        });
    }

    //字串编码
    private String encode(String s){
        try{
            // Java requires every platform to support UTF-8, so the empty-string fallback below is
            // not reached in practice.
            return URLEncoder.encode(s, "UTF-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bannerContainer = view.findViewById(R.id.bannerContainer);
        // If neither flag is set, no banner is created, bv stays null and the container stays
        // empty.
        if (UrlConfigSingleton.getInstance().isGL3() || UrlConfigSingleton.getInstance().isShowFloatIcon()) {
            getBanner().loadAD();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner belongs to this view's container; onViewCreated makes a new one for the next view.
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers screens where no banner was loaded or the view was already
        // destroyed.
        if (bv != null) {
            bv.setLayoutParams(getUnifiedBannerLayoutParams());
        }
    }

    private UnifiedBannerView getBanner() {
        String posId = getPosID();
        // 判断posId是否有变化，若无变化则不会重新创建UnifiedBannerView。若变化了则需要重新创建UnifiedBannerView，并调用loadAD方法
        if (bv == null || !this.posId.equals(posId)) {
            if (bv != null) {
                // The old view is detached before it is destroyed, so the container never holds
                // more than one banner.
                bannerContainer.removeView(bv);
                bv.destroy();
            }
            this.posId = posId;
            bv = new UnifiedBannerView(getActivity(), posId, this);
            bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        }
        return bv;
    }

    //banner条状广告
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The banner spans the full display width, with a 6.4:1 ratio; for example, a width of
        // 1080 gives Math.round(168.75) = 169 pixels high.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    private String getPosID() {
        return "YOUR_BANNER_POS_ID";
    }

    @Override
    public void onNoAD(AdError adError) {
        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        // A failed load is shown to the user as a long toast with the code and message, and the
        // container stays in place.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
        // The custom download confirmation is attached only after an ad arrives, and only when the
        // helper's flag is on.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            bv.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
        // Closing hides the whole container, so its space collapses; nothing here shows it again
        // while the view exists.
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection is handled; the scroll and scroll-state callbacks are left empty.
        setImageBackground(position);
    }

    private void setImageBackground(int selectItems) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
