/*
 * Shows one day's fortune for the constellation passed in the "cons" intent extra, which the
 * handler parses as a 1-based number. onCreate binds the views, attaches an adapter to the shared
 * luckyInfoList, loads twelve avatar drawable ids and calls makeData. makeData shows a spinner and
 * requests the trend data. Its callback refills the list and posts a Message to the handler. The
 * handler hides the spinner, then fills the header, ratings and indexes (what 1) or shows a
 * network dialog (what 2).
 */
package com.velnevia.zhougongjiemeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.marcoscg.dialogsheet.DialogSheet;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.fragment.TabFragment2Star;
import com.velnevia.zhougongjiemeng.model.xz.LuckyInfo;
import com.velnevia.zhougongjiemeng.model.xz.LuckyTrendInfo;
import com.velnevia.zhougongjiemeng.model.xz.XzConstants;
import com.velnevia.zhougongjiemeng.utils.HttpUtils;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeConstellationActivity extends AppCompatActivity {

    private ListView luckList;

    /**
     * Written by the network callback in makeData and read by the adapter; rows only redraw when
     * the handler calls notifyDataSetChanged.
     */
    private List<LuckyInfo> luckyInfoList = new ArrayList<LuckyInfo>();

    private CommonAdapter newsAdapter;

    private TextView dayAndWeek;

    private String constellation;

    /**
     * Holds twelve drawable ids in constellation order, so index 0 is constellation 1.
     */
    private ArrayList<Integer> localImages = new ArrayList<Integer>();

    private ImageView constellationImg;

    private ImageView returnBack;

    private TextView description;

    private KProgressHUD hud;

    private ScaleRatingBar love;

    private ScaleRatingBar biz;

    private ScaleRatingBar money;

    private ScaleRatingBar comp;


    private TextView neoIndex;

    private TextView healthIndex;

    private TextView luckColor;

    private TextView matchCon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_constellation);
        Intent intent = getIntent();
        // May be null; the handler then falls back to the first avatar and month entry.
        constellation = intent.getStringExtra("cons");
        luckList = findViewById(R.id.luck_list);
        newsAdapter = new CommonAdapter<LuckyInfo>(this, R.layout.constellation_luck_item, luckyInfoList) {
            @Override
            protected void convert(ViewHolder holder, LuckyInfo luckyInfo, int position) {
                holder.setText(R.id.new_title, luckyInfo.getCategory())
                        .setText(R.id.new_summary, luckyInfo.getDescription());
                // The codes 1 to 5 match the ids makeData gives its five rows: overall, love,
                // career/study, wealth, health. Any other value sets no icon.
                switch (luckyInfo.getColor()) {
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
                    default:
                        break;
                }
            }
        };

        dayAndWeek = findViewById(R.id.day_week);
        constellationImg = findViewById(R.id.constellation_avatar);
        returnBack = findViewById(R.id.return_back);
        description = findViewById(R.id.desc);
        love = findViewById(R.id.love_rating_bar);
        biz = findViewById(R.id.biz_rating_bar);
        money = findViewById(R.id.money_rating_bar);
        comp = findViewById(R.id.average_rating_bar);
        neoIndex = findViewById(R.id.biz_ne_rating_bar);
        healthIndex = findViewById(R.id.heath_rating_bar);
        luckColor = findViewById(R.id.lucky_color);
        matchCon = findViewById(R.id.good_constellation);

        // The loop runs for i = 1 to 12, looking up each drawable id by a name built from "sz" and
        // XzConstants.format(i).
        for (int i = 1; i < 13; i++) {
            localImages.add(TabFragment2Star.getResId("sz" + XzConstants.format(i), R.drawable.class));
        }
        dayAndWeek.setText(String.format("%s %s", XzConstants.getDate(), XzConstants.getWeekOfDate()));
        // The adapter must be bound before makeData, so the handler's notifyDataSetChanged redraws
        // the refilled list.
        luckList.setAdapter(newsAdapter);
        makeData();

        returnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Receives the messages posted from the makeData callback: what 1 carries a LuckyTrendInfo in
     * obj, what 2 means no data came back.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The user may have left before the answer came: a finished screen shows nothing more.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // The spinner is dismissed before either outcome is shown.
            if (hud != null) {
                hud.dismiss();
            }
            switch (msg.what) {
                case 1:
                    int i = 0;
                    LuckyTrendInfo trendInfo = (LuckyTrendInfo) msg.obj;
                    if (constellation == null || "".equals(constellation)) {
                        constellationImg.setImageResource(localImages.get(0));
                    } else {
                        // Example: cons "3" gives i = 2, so the third avatar and
                        // XzConstants.month[2] are shown. The value must parse as an integer from
                        // 1 to 12, or parseInt or the list lookup throws.
                        i = Integer.parseInt(constellation) - 1;
                        constellationImg.setImageResource(localImages.get(i));
                    }
                    // Drops the "今日运势" phrase from the title, then appends "座 " and the month
                    // entry at the same index i.
                    description.setText(trendInfo.getTitle().replace("今日运势", "") + "座 " + XzConstants.month[i]);
                    comp.setRating(trendInfo.getAvgLuckStars());
                    love.setRating(trendInfo.getLoveLuckStars());
                    biz.setRating(trendInfo.getBizLuckStars());
                    money.setRating(trendInfo.getMoneyLuckStars());
                    // The four text indexes go through check, so blank server values show a
                    // default label instead of nothing.
                    neoIndex.setText(check(trendInfo.getNegoIndex()));
                    healthIndex.setText(check(trendInfo.getHealthIndex()));
                    luckColor.setText(check(trendInfo.getLuckColor()));
                    matchCon.setText(check(trendInfo.getMatchCons()));
                    newsAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // The dialog only informs the user: OK closes it and nothing is retried.
                    new DialogSheet(HomeConstellationActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage("请检查网络!")
                            .setColoredNavigationBar(true)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogSheet.OnPositiveClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                    break;
                default:
                    System.out.println("111");
                    break;
            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home/up item closes the screen like the back arrow.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void makeData() {
        // The spinner is cancellable, so the user can dismiss it while the request is still
        // running.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("稍等")
                .setDetailsLabel("正在为您计算")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setBackgroundColor(ContextCompat.getColor(HomeConstellationActivity.this, R.color.selected_tab_color))
                .show();

        // The first argument is always an empty string; only the constellation varies.
        HttpUtils.luckyTrend("", constellation, new HttpUtils.HttpCallback<LuckyTrendInfo>() {
            @Override
            public void fillWith(LuckyTrendInfo o) {
                Message msg = Message.obtain();
                if (o == null) {
                    // A null result carries no obj, so the handler takes the dialog branch.
                    msg.what = 2;
                } else {
                    // Clearing first keeps the list at exactly five rows if makeData runs again.
                    luckyInfoList.clear();
                    luckyInfoList.add(new LuckyInfo(1, "综合运势", o.getAvgLuck()));
                    luckyInfoList.add(new LuckyInfo(2, "爱情运势", o.getLoveLuck()));
                    luckyInfoList.add(new LuckyInfo(3, "事业学业", o.getBizLuck()));
                    luckyInfoList.add(new LuckyInfo(4, "财富运势", o.getMoneyLuck()));
                    luckyInfoList.add(new LuckyInfo(5, "健康运势", o.getHealthLuck()));
                    msg.obj = o;
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Returns "良好" for null, empty or whitespace-only input. Otherwise the input comes back as
     * given, untrimmed: "  " gives the default, while " 80 " is returned with its spaces.
     */
    private String check(String source) {
        if (source == null || "".equals(source.trim())) {
            return "良好";
        }
        return source;
    }
}
