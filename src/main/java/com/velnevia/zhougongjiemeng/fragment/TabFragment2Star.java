/*
 * Shows a pull-to-refresh list that mixes three kinds of row: a header with today's date, a good
 * line, a bad line and a grid; a category row; and news rows. A header or footer pull calls
 * HttpUtils.loadNews. Its callback only posts a Message, and handler then rebuilds homeData on the
 * handler's thread, ends both refresh indicators and notifies the adapter. Each row's cate value
 * (0, 1 or 2) chooses the delegate that draws it. onCreateView must run before onActivityCreated,
 * which uses mUltimateRefreshView to start the first load.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.marcoscg.dialogsheet.DialogSheet;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.activity.HomeConstellationActivity;
import com.velnevia.zhougongjiemeng.activity.HomeConstellationNewsActivity;
import com.velnevia.zhougongjiemeng.model.xz.ConstellationNew;
import com.velnevia.zhougongjiemeng.model.xz.HomeData;
import com.velnevia.zhougongjiemeng.model.xz.HomeNewCate;
import com.velnevia.zhougongjiemeng.model.xz.TodayInfo;
import com.velnevia.zhougongjiemeng.model.xz.XzConstants;
import com.velnevia.zhougongjiemeng.utils.HttpUtils;
import com.velnevia.zhougongjiemeng.widget.CustomGrid;
import com.sak.ultilviewlib.UltimateRefreshView;
import com.sak.ultilviewlib.interfaces.OnFooterRefreshListener;
import com.sak.ultilviewlib.interfaces.OnHeaderRefreshListener;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TabFragment2Star extends AdTabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_xz, container, false);

        // The adapter wraps homeData itself rather than a snapshot. Changing that list and then
        // calling notifyDataSetChanged is how every redraw happens.
        newsAdapter = new MultiItemTypeAdapter<>(getContext(), homeData);
        // The three delegates test cate for 0, 1 and 2 respectively, so each row matches exactly
        // one of them.
        newsAdapter.addItemViewDelegate(new HeaderItemDelegate());
        newsAdapter.addItemViewDelegate(new NewsCateDelegate());
        newsAdapter.addItemViewDelegate(new NewsItemDelegate());

        newsList = view.findViewById(R.id.news_list);
        newsList.setAdapter(newsAdapter);
        mUltimateRefreshView = view.findViewById(R.id.refreshView);
        mUltimateRefreshView.setBaseHeaderAdapter();
        mUltimateRefreshView.setBaseFooterAdapter();
        mUltimateRefreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(final UltimateRefreshView view) {
                // Resets page and empties the list at once, so old rows disappear while the
                // request is in flight.
                page = 0;
                homeData.clear();
                newsAdapter.notifyDataSetChanged();

                // The callback may run on any thread, so it does not touch views. It hands the
                // result to handler, which is created on the thread that builds the fragment.
                HttpUtils.loadNews("", new HttpUtils.HttpCallback<List<ConstellationNew>>() {
                    @Override
                    public void fillWith(List<ConstellationNew> txtNews) {
                        Message message = Message.obtain();
                        if (txtNews == null) {
                            // what 2 marks a null reply and leads to the error dialog; what 1
                            // carries the news list in obj.
                            message.what = 2;
                        } else {
                            message.obj = txtNews;
                            message.what = 1;
                        }
                        handler.sendMessage(message);
                    }
                });

            }
        });

        mUltimateRefreshView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(final UltimateRefreshView view) {
                // page is not passed to loadNews. The footer request matches the header request,
                // and handler case 1 replaces homeData instead of appending to it.
                page += 1;

                HttpUtils.loadNews("", new HttpUtils.HttpCallback<List<ConstellationNew>>() {
                    @Override
                    public void fillWith(List<ConstellationNew> txtNews) {
                        Message message = Message.obtain();
                        if (txtNews == null) {
                            message.what = 2;
                        } else {
                            message.obj = txtNews;
                            message.what = 1;
                        }
                        handler.sendMessage(message);
                    }
                });

            }
        });

        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeData news = homeData.get(position);
                // only news rows carry a link; header and category rows do not
                if (!(news.getData() instanceof ConstellationNew)) {
                    return;
                }
                // Only the news row's link is passed on, under the extra key "url".
                Intent intent = new Intent(TabFragment2Star.this.getActivity(), HomeConstellationNewsActivity.class);
                intent.putExtra("url", ((ConstellationNew) news.getData()).getLink());
                TabFragment2Star.this.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posting delays headerRefreshing until the refresh view has been attached and laid out.
        // That call starts the first load through the header listener.
        mUltimateRefreshView.post(new Runnable() {
            @Override
            public void run() {
                mUltimateRefreshView.headerRefreshing();
            }
        });
    }

    /**
     * Reads a static int field by name through reflection. For example, getResId("pic",
     * R.id.class) returns the value of R.id.pic. It returns -1 if the field is absent or cannot be
     * read as an int. For a static field, the object argument of getInt is ignored.
     */
    public static int getResId(String variableName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * These header views are reassigned each time the header row is bound, and the today callback
     * reads them later.
     */
    private TextView monthOfYear;
    private TextView dayOfMonth;
    private TextView good;
    private TextView bad;
    private GridView grid;

    private MultiItemTypeAdapter newsAdapter;

    private UltimateRefreshView mUltimateRefreshView;

    private ListView newsList;
    private ArrayList<Integer> localImages = new ArrayList<>();
    /**
     * After either handler case, index 0 is the header (cate 0), index 1 is the category row (cate
     * 1), and any news rows (cate 2) follow.
     */
    private List<HomeData> homeData = new ArrayList<>();
    /**
     * Shared by every rebuilt header row. It is filled in place with fallback values, or replaced
     * when today() returns data.
     */
    private TodayInfo mTodayInfo = new TodayInfo();
    private KProgressHUD hud;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An answer that arrives after the fragment has left its activity has no screen to fill.
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Rebuilds the whole list. For example, 5 news items give 7 rows: header,
                    // category, then the 5 news rows. Both refresh indicators are completed
                    // because either pull could have started this load.
                    homeData.clear();
                    List<ConstellationNew> txtNews = (List<ConstellationNew>) msg.obj;
                    HomeData<TodayInfo> hd = new HomeData<>();
                    hd.setData(mTodayInfo);
                    hd.setCate(0);
                    homeData.add(hd);
                    HomeData<HomeNewCate> hdNewCate = new HomeData<>();
                    hdNewCate.setData(new HomeNewCate());
                    hdNewCate.setCate(1);
                    homeData.add(hdNewCate);
                    // txtNews is non-null here, because what 1 is set only when the reply is
                    // non-null.
                    for (ConstellationNew news : txtNews
                            ) {
                        HomeData homeNews = new HomeData();
                        homeNews.setCate(2);
                        homeNews.setData(news);
                        homeData.add(homeNews);
                    }
                    mUltimateRefreshView.onHeaderRefreshComplete();
                    mUltimateRefreshView.onFooterRefreshComplete();
                    newsAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // The dialog cannot be cancelled, and its OK listener does nothing extra. The
                    // list still gets its header and category rows, so the grid stays usable
                    // without news.
                    DialogSheet dialogSheet = new DialogSheet(getContext())
                            .setTitle(R.string.app_name)
                            .setMessage("请检查网络!")
                            .setColoredNavigationBar(true)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogSheet.OnPositiveClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    dialogSheet.show();
                    homeData.clear();

                    HomeData<TodayInfo> hd2 = new HomeData<>();
                    hd2.setData(mTodayInfo);
                    hd2.setCate(0);
                    homeData.add(hd2);
                    HomeData<HomeNewCate> hdNewCate2 = new HomeData<>();
                    hdNewCate2.setData(new HomeNewCate());
                    hdNewCate2.setCate(1);
                    homeData.add(hdNewCate2);

                    newsAdapter.notifyDataSetChanged();
                    mUltimateRefreshView.onHeaderRefreshComplete();
                    mUltimateRefreshView.onFooterRefreshComplete();
                    break;
                default:
                    System.out.println("111");
            }
        }
    };

    /**
     * Incremented by each footer pull and set back to 0 by a header pull.
     */
    private int page = 0;

    @Override
    protected String urlOfContent() {
        return "";
    }

    @Override
    protected int resourceId() {
        return 0;
    }

    @Override
    protected String titleOfTab() {
        return "大师解梦";
    }

    /**
     * The category row has a fixed layout and no data, so convert binds nothing.
     */
    class NewsCateDelegate implements ItemViewDelegate<HomeData> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_home_item_new_cate;
        }

        @Override
        public boolean isForViewType(HomeData homeData, int position) {
            return homeData.getCate() == 1;
        }

        @Override
        public void convert(ViewHolder holder, HomeData homeData, int position) {
        }
    }

    class NewsItemDelegate implements ItemViewDelegate<HomeData> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.constellation_news_item;
        }

        @Override
        public boolean isForViewType(HomeData homeData, int position) {
            return homeData.getCate() == 2;
        }

        @Override
        public void convert(ViewHolder holder, HomeData homeData, int position) {
            // The cast holds because handler gives cate 2 only to rows whose data is a
            // ConstellationNew.
            ConstellationNew news = (ConstellationNew) homeData.getData();
            holder.setText(R.id.new_title, news.getTitle())
                    .setText(R.id.new_summary, news.getSummary());
            ImageView pic = holder.getView(R.id.pic);
            Glide.with(getContext()).load(news.getPic()).into(pic);
        }
    }

    class HeaderItemDelegate implements ItemViewDelegate<HomeData> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_home_item_header;
        }

        @Override
        public boolean isForViewType(HomeData homeData, int position) {
            return homeData.getCate() == 0;
        }

        @Override
        public void convert(ViewHolder holder, HomeData homeData, int position) {
            // convert runs whenever the header row is bound, for example when it scrolls back into
            // view. Each call sends a new today() request and builds a new grid adapter.
            monthOfYear = holder.getView(R.id.monthOfYear);
            dayOfMonth = holder.getView(R.id.dayOfMonth);
            good = holder.getView(R.id.good);
            bad = holder.getView(R.id.bad);
            grid = holder.getView(R.id.g_view);
            HttpUtils.today("", new HttpUtils.HttpCallback<TodayInfo>() {
                @Override
                public void fillWith(final TodayInfo todayInfo) {
                    // today() may answer off the main thread, so the views are only touched inside
                    // runOnUiThread; once the fragment has left its activity there is nothing to fill.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (todayInfo == null) {
                                // Fallback when today() returns null: the year and month are
                                // formatted with the local pattern, and the day is padded to two
                                // digits, so 7 becomes "07" and 15 stays "15". Fixed good and bad
                                // texts are used.
                                SimpleDateFormat sdf = null;
                                Calendar cl = null;
                                try {
                                    sdf = new SimpleDateFormat("yyyy年MM月");
                                    cl = new GregorianCalendar();
                                    cl.setTime(new Date());
                                    mTodayInfo.setYearMonth(sdf.format(new Date()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                int dayOfMonth = cl.get(Calendar.DAY_OF_MONTH);
                                mTodayInfo.setDay((dayOfMonth < 10 ? "0" : "") + dayOfMonth);
                                mTodayInfo.setGood("万事亨通");
                                mTodayInfo.setBad("百无禁忌");
                            } else {
                                // Replacing the shared object means later rebuilds in handler show
                                // the server's values.
                                mTodayInfo = todayInfo;
                            }

                            monthOfYear.setText(mTodayInfo.getYearMonth());
                            dayOfMonth.setText(mTodayInfo.getDay());
                            // An empty or null good or bad value from the server falls back to the
                            // same defaults as the null-reply case.
                            good.setText(!TextUtils.isEmpty(mTodayInfo.getGood()) ? mTodayInfo.getGood() : "万事亨通");
                            bad.setText(!TextUtils.isEmpty(mTodayInfo.getBad()) ? mTodayInfo.getBad() : "百无禁忌");
                        }
                    });
                }
            });

            // The grid's items come from XzConstants.web and XzConstants.imageId, which the grid
            // adapter receives together.
            CustomGrid adapter = new CustomGrid(getActivity(), XzConstants.web, XzConstants.imageId);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent intent = new Intent(getActivity(), HomeConstellationActivity.class);
                    // The 0-based grid position is sent as a 1-based string, so position 0 becomes
                    // "1" and position 11 becomes "12".
                    intent.putExtra("cons", "" + (position + 1));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
