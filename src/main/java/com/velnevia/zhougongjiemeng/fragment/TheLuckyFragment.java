/*
 * Fetches a horoscope trend for the stored constellation and the period a subclass returns from
 * theDay(), then shows it as four star ratings, four text fields and a five-row list. makeData()
 * calls HttpUtils.luckyTrend. Its callback refills luckyInfoList and posts a Message to handler,
 * which closes the spinners and, on success, fills the views. onCreateView() must run first,
 * because it binds the views, builds the adapter and reads the constellation code that makeData()
 * sends. lazyLoad() shows a spinner, repeats the request and asks the RefreshAble parent to
 * redraw.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.model.xz.LuckyInfo;
import com.velnevia.zhougongjiemeng.model.xz.LuckyTrendInfo;
import com.velnevia.zhougongjiemeng.model.xz.XzConstants;
import com.velnevia.zhougongjiemeng.utils.HttpUtils;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 运势页面的基类,子类通过 theDay() 指定查询的时间段
 */
public abstract class TheLuckyFragment extends BasePageFragmentX implements Updateable {

    /**
     * Created in lazyLoad() and dismissed by handler on every message; it stays null if lazyLoad()
     * ran without an activity.
     */
    protected KProgressHUD hud;
    //运势的益星都用RatingBar表示
    private ScaleRatingBar love, biz, money, comp;
    private ArrayList<Integer> localImages = new ArrayList<>();
    /**
     * Holds exactly five rows after each successful response; the screen shows them only once
     * handler calls notifyDataSetChanged().
     */
    private List<LuckyInfo> luckyInfoList = new ArrayList<>();
    private CommonAdapter newsAdapter;
    private ListView luckList;
    private TextView neoIndex, healthIndex;
    private TextView luckColor, matchCon;
    protected SharedPreferences preferences;
    protected RefreshAble refreshAble;
    /**
     * Constellation code read from the "cons" preference, defaulting to "1"; sent unchanged as the
     * second argument of the trend request.
     */
    protected String myConstellation = "";
    /**
     * The no-argument constructor ties this handler to the thread that built the fragment, so all
     * view updates posted from fillWith() run there. what=1 carries a LuckyTrendInfo; what=2 means
     * a null response.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Done before the switch, so the spinner closes on failure as well as on success.
            if (hud != null) {
                hud.dismiss();
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LuckyTrendInfo jsonInfo = (LuckyTrendInfo) msg.obj;
                    //设置星级
                    comp.setRating(jsonInfo.getAvgLuckStars());
                    love.setRating(jsonInfo.getLoveLuckStars());
                    biz.setRating(jsonInfo.getBizLuckStars());
                    money.setRating(jsonInfo.getMoneyLuckStars());
                    neoIndex.setText(check(jsonInfo.getNegoIndex()));
                    healthIndex.setText(check(jsonInfo.getHealthIndex()));
                    luckColor.setText(check(jsonInfo.getLuckColor()));
                    matchCon.setText(check(jsonInfo.getMatchCons()));

                    newsAdapter.notifyDataSetChanged();
                    // The parent's spinner is static, so whichever page finishes first closes it.
                    if (TheLuckyFragmentWithTabs.hud != null && TheLuckyFragmentWithTabs.hud.isShowing()) {
                        TheLuckyFragmentWithTabs.hud.dismiss();
                    }
                    break;
                // Null response: nothing is redrawn and the previous values stay on screen.
                case 2:
                    break;
                default:
                    System.out.println("111");
                    break;
            }
        }
    };

    /**
     * Binds the views, builds the list adapter over luckyInfoList, reads the stored constellation
     * and fires a first request before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_lucky, container, false);
        //初始化元素:四个rating bar
        love = view.findViewById(R.id.love_rating_bar);
        biz = view.findViewById(R.id.biz_rating_bar);
        money = view.findViewById(R.id.money_rating_bar);
        comp = view.findViewById(R.id.average_rating_bar);

        //四个数字点
        neoIndex = view.findViewById(R.id.biz_ne_rating_bar);
        healthIndex = view.findViewById(R.id.heath_rating_bar);

        luckColor = view.findViewById(R.id.lucky_color);
        matchCon = view.findViewById(R.id.good_constellation);
        luckList = view.findViewById(R.id.luck_list);
        newsAdapter = new CommonAdapter<LuckyInfo>(getContext(), R.layout.constellation_luck_item, luckyInfoList) {
            @Override
            protected void convert(ViewHolder holder, LuckyInfo info, int position) {
                holder.setText(R.id.new_title, info.getCategory()).setText(R.id.new_summary, info.getDescription());
                // The row code set in fillWith() picks the icon: 1 summary, 2 love, 3 business, 4
                // money, 5 health; any other code sets none.
                switch (info.getColor()) {
                    case 1:
                        holder.setImageResource(R.id.title_icon, R.mipmap.home_xz_d_summary_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.title_icon, R.mipmap.home_xz_d_love_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.title_icon, R.mipmap.home_xz_d_biz_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.title_icon, R.mipmap.home_xz_d_money_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.title_icon, R.mipmap.home_xz_d_heath_icon);
                        break;
                }
            }
        };
        luckList.setAdapter(newsAdapter);

        // Same "store" file and "cons" key that TheLuckyFragmentWithTabs writes when the user
        // picks a constellation.
        preferences = getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
        myConstellation = preferences.getString("cons", "1");

        makeData("");
        for (int i = 1; i < 13; i++) {
            int id = TabFragment2Star.getResId("sz" + XzConstants.format(i), R.drawable.class);
            localImages.add(id);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 首次加载调用
     */
    @Override
    protected void lazyLoad() {
        // Without an activity the request still runs, but no spinner is shown.
        if (getActivity() != null) {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("稍等")
                    .setDetailsLabel("正在为您计算")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.selected_tab_color))
                    .show();
        }
        makeData("");
        // Lets the parent re-read the stored constellation and redraw its header.
        if (refreshAble != null) {
            refreshAble.refresh();
        }
    }

    @Override
    public void update() {
    }

    /**
     * The callback only rebuilds luckyInfoList and builds the message; every view change waits for
     * handler.
     */
    protected void makeData(String date) {
        HttpUtils.luckyTrend(theDay(), myConstellation, new HttpUtils.HttpCallback<LuckyTrendInfo>() {
            @Override
            public void fillWith(LuckyTrendInfo info) {
                Message msg = Message.obtain();
                if (info == null) {
                    msg.what = 2;
                } else {
                    //元素初始化:就五个或许有用的information
                    luckyInfoList.clear();
                    luckyInfoList.add(new LuckyInfo(1, "综合运势", info.getAvgLuck()));
                    luckyInfoList.add(new LuckyInfo(2, "爱情运势", info.getLoveLuck()));
                    luckyInfoList.add(new LuckyInfo(3, "事业学业", info.getBizLuck()));
                    luckyInfoList.add(new LuckyInfo(4, "财富运势", info.getMoneyLuck()));
                    luckyInfoList.add(new LuckyInfo(5, "健康运势", info.getHealthLuck()));
                    msg.obj = info;
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Null, "" or whitespace such as "  " gives "良好"; any other value, such as "红色", is returned
     * as it is.
     */
    private String check(String colorVal) {
        if (colorVal == null || "".equals(colorVal.trim())) {
            return "良好";
        } else {
            return colorVal;
        }
    }

    /**
     * Period code sent as the first request argument; read again on every makeData() call.
     */
    public abstract String theDay();


    /**
     * lazyLoad() calls refresh() right after it starts a request.
     */
    interface RefreshAble {
        void refresh();
    }
}
