/*
 * Shows a paged list of forum posts below a header view, with pull-to-refresh, load-more and a
 * top-bar button that opens the post editor. init creates the post list, initView inflates the
 * root and header, and initData needs both, because it hands the list and the header to the
 * adapter and then calls onRefresh for page 1. onRefresh resets currenPage to 1 and replaces the
 * list. onLoadMoreRequested increments currenPage and appends the next page, so the two share that
 * counter and the adapter's data list. Both requests send the stored user's homeid, or 1 when no
 * user is stored, and ask for 10 posts per page.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.activity.PostDetailActivity;
import com.velnevia.zhougongjiemeng.activity.WritePostActivity;
import com.velnevia.zhougongjiemeng.model.PostVO;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.parse.JsonCallback;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.utils.T;
import com.velnevia.zhougongjiemeng.widget.Topbar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TabFragmentDiscuss extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private Topbar tb_home;

    public static TabFragmentDiscuss newInstance() {
        return new TabFragmentDiscuss();
    }

    private RecyclerView rv_home;
    /**
     * Backing list shared with the adapter; onRefresh clears and refills this same instance
     * instead of replacing it.
     */
    private List<PostVO.DataBean> mdatas;
    private View headerView;
    private Context mContext;
    private HomeListAdapter homeListAdapter;
    private SwipeRefreshLayout refresh_layout;
    /**
     * Last requested page, starting at 1: a refresh followed by two load-more calls requests pages
     * 1, 2 and 3.
     */
    private int currenPage;
    /**
     * Re-read on attach, in initData and at each refresh; load-more sends the homeid of the copy
     * taken at the last refresh.
     */
    private UserServer userInfo;

    @Override
    public void onAttach(Context context) {
        // Kept for the header inflation and for the error toasts shown from network callbacks.
        this.mContext = context;
        userInfo = PrefUtils.getUserServerInfo();
        super.onAttach(context);
    }

    @Override
    public void init() {
        mdatas = new ArrayList<>();
    }

    @Override
    public View initView() {
        // Both layouts are inflated without a parent; the header is not placed in the root but
        // handed to the adapter as its header view in initData.
        View rootView = View.inflate(getActivity(), R.layout.fragment_tab_fragment_diss, null);
        headerView = LinearLayout.inflate(mContext, R.layout.layout_discuss_head, null);
        findView(rootView);
        initHeadView(headerView);
        // Connects the header's btn_guanzhu and btn_qiangdao to onClick through the generated
        // TabFragmentDiscuss_ViewBinding.
        ButterKnife.bind(this, headerView);
        return rootView;
    }

    private void findView(View rootView) {
        tb_home = rootView.findViewById(R.id.topbar_home);
        rv_home = rootView.findViewById(R.id.rv_home);
        refresh_layout = rootView.findViewById(R.id.refresh_layout);
        // The left action does nothing. The right action starts WritePostActivity with request
        // code 1, and the list reloads through onResume when the user returns.
        tb_home.setTopbarOnClickListener(new Topbar.TopbarOnClickListener() {
            @Override
            public void leftOnClick() {
            }

            @Override
            public void rightOnClick() {
                Intent intent = new Intent(mContext, WritePostActivity.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    private ImageView iv_head_img;
    private TextView tv_head_title, tv_head_guanzhu, tv_head_tiezi, tvVillageDesc;
    private Button btn_guanzhu, btn_qiangdao;

    private void initHeadView(View headView) {
        iv_head_img = headView.findViewById(R.id.iv_head_img);
        tv_head_title = headView.findViewById(R.id.tv_head_title);
        tv_head_guanzhu = headView.findViewById(R.id.tv_head_guanzhu);
        tv_head_tiezi = headView.findViewById(R.id.tv_head_tiezi);
        btn_guanzhu = headView.findViewById(R.id.btn_guanzhu);
        btn_qiangdao = headView.findViewById(R.id.btn_qiangdao);
        tvVillageDesc = headView.findViewById(R.id.tv_village_desc);
    }

    @Override
    public void initData() {
        userInfo = PrefUtils.getUserServerInfo();
        rv_home.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and header are set up only once; if initData runs again the existing adapter
        // is kept, so the header is not added a second time.
        if (rv_home.getAdapter() == null) {
            homeListAdapter = new HomeListAdapter(R.layout.layout_home_list_item, mdatas);
            rv_home.setAdapter(homeListAdapter);
            homeListAdapter.addHeaderView(headerView);
        }
        refresh_layout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refresh_layout.setOnRefreshListener(this);
        homeListAdapter.setOnLoadMoreListener(this);
        // Clears any spinner state, then loads page 1 straight away.
        setRefreshing(false);
        onRefresh();
    }

    public void setRefreshing(final boolean bRefresh) {
        // Posted to the layout so the spinner change runs on the UI thread once the view is
        // attached, including when called from network callbacks.
        refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                refresh_layout.setRefreshing(bRefresh);
            }
        });
    }

    @Override
    public void onRefresh() {
        userInfo = PrefUtils.getUserServerInfo();
        currenPage = 1;
        OkGo.<PostVO>get("http://forum.example/post/getPosts")
                .params("page", currenPage)
                .params("homeid", userInfo != null ? userInfo.getHomeid().intValue() : 1)
                .params("num", 10).execute(new JsonCallback<PostVO>() {
            @Override
            public void onSuccess(PostVO postVO, Call call, Response response) {
                // A null data list leaves the current posts in place; a non-null one, even an
                // empty one, replaces them.
                if (postVO.getData() != null) {
                    mdatas.clear();
                    mdatas.addAll(postVO.getData());
                    homeListAdapter.setNewData(mdatas);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                T.showShort(mContext, "onError" + e);
            }

            @Override
            public void onAfter(PostVO postVO, Exception e) {
                super.onAfter(postVO, e);
                // onAfter follows both success and error, so the footer, such as the no-data view
                // added by load-more, is removed and the spinner stops either way.
                homeListAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request is sent.
        currenPage = currenPage + 1;
        OkGo.<PostVO>get("http://forum.example/post/getPosts")
                .params("page", currenPage)
                .params("homeid", userInfo != null ? userInfo.getHomeid().intValue() : 1)
                .params("num", 10).execute(new JsonCallback<PostVO>() {
            @Override
            public void onSuccess(PostVO postVO, Call call, Response response) {
                if (postVO.getData() != null) {
                    homeListAdapter.addData(postVO.getData());
                    // Ends the adapter's loading state before the empty-page check below, which
                    // can then switch it to the ended state.
                    homeListAdapter.loadMoreComplete();
                    // An empty page marks the end of the data. Loading more ends, the load
                    // animation stops and a no-data footer is shown.
                    if (postVO.getData().size() == 0) {//表示没有数据了
                        homeListAdapter.loadMoreEnd(true);
                        homeListAdapter.closeLoadAnimation();
                        View noDataView = LayoutInflater.from(getActivity()).inflate(
                                R.layout.item_no_data, (ViewGroup) rv_home.getParent(), false);
                        // If adding the footer fails, the error is only printed; the list data is
                        // already updated.
                        try {
                            homeListAdapter.addFooterView(noDataView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Marks the pending load-more as failed in the adapter, then reports the exception
                // in a short toast.
                homeListAdapter.loadMoreFail();
                T.showShort(mContext, "error" + e);
            }
        });
    }

    @OnClick({R.id.btn_guanzhu, R.id.btn_qiangdao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guanzhu:
                T.showShort(getContext(), "关注");
                break;
            case R.id.btn_qiangdao:
                T.showShort(getContext(), "签到");
                break;
        }
    }

    private class HomeListAdapter extends BaseQuickAdapter<PostVO.DataBean, BaseViewHolder> {

        public HomeListAdapter(int layoutResId, @Nullable List<PostVO.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final PostVO.DataBean data) {
            if (data.getUserphoto() != null) {
                ImageView iv_icon = holder.getView(R.id.iv_user_photo);
                String urlStr = data.getUserphoto();
                // A photo path containing both "upload" and "img" is prefixed with the forum host;
                // any other value is passed to ImageLoader as it is.
                if (urlStr.contains("upload") && urlStr.contains("img")) {
                    urlStr = "http://forum.example" + urlStr;
                }
                ImageLoader.getInstance().displayImage(urlStr, iv_icon);
            }
            // The title slot shows the creation time, the same value as tv_time.
            holder.setText(R.id.tv_user_name, data.getUsername())
                    .setText(R.id.id_title, data.getCreateTime())
                    .setText(R.id.id_desc, data.getContent())
                    .setText(R.id.tv_time, data.getCreateTime())
                    .setText(R.id.id_comment, data.getCommentNum());
            holder.getView(R.id.item_home__root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                    // The post id is passed as a string extra named postid.
                    intent.putExtra("postid", data.getId() + "");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Reloads page 1 on every resume, for example after returning from WritePostActivity or
        // PostDetailActivity, which replaces any pages added by load-more.
        super.onResume();
        onRefresh();
    }
}
