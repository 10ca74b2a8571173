/*
 * Shows one forum post followed by its comments in a single list, and lets the stored user add a
 * comment with optional images. loadDetail() fetches the post by postid and puts the post first
 * and its comments after it; sendComment() copies each picked image into the cache directory,
 * posts text and files together, and on success clears the draft and calls loadDetail() again so
 * the new comment appears. Picked images collect in the images list, which backs the horizontal
 * preview strip until the comment is sent.
 */
package com.velnevia.zhougongjiemeng.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.image.ImageLoaderManager;
import com.velnevia.zhougongjiemeng.model.PostVO;
import com.velnevia.zhougongjiemeng.model.ResponseData;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.parse.JsonCallback;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.utils.T;
import com.velnevia.zhougongjiemeng.widget.Topbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A post and its comments, loaded by the "postid" extra. The stored user comments with text and
 * picked images.
 */
public class PostDetailActivity extends BaseActivity {

    /**
     * Request code for the image picker; onActivityResult accepts only results that carry it.
     */
    private static final int PICK_IMAGE = 1;

    Topbar mTopbar;
    RecyclerView rvPostDetail;
    EditText etComment;
    Button btnComment;
    ImageButton ibAddImg;
    LinearLayout llCommentImg;
    RecyclerView rvAddImg;

    private String postid;
    /**
     * Picked image Uris in pick order; the same list object is given to imageAdapter, so changes
     * appear after notifyDataSetChanged. It is emptied only after a comment is sent.
     */
    private final List<Uri> images = new ArrayList<>();
    private BaseQuickAdapter<PostVO.DataBean, BaseViewHolder> detailAdapter;
    private BaseQuickAdapter<Uri, BaseViewHolder> imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        ButterKnife.bind(this);
        postid = getIntent().getStringExtra("postid");
        // One row layout serves both the post and its comments, since the post is simply the first
        // DataBean in the list.
        detailAdapter = new BaseQuickAdapter<PostVO.DataBean, BaseViewHolder>(R.layout.item_comment, null) {
            @Override
            protected void convert(BaseViewHolder holder, PostVO.DataBean item) {
                holder.setText(R.id.tv_user_name, item.getUsername())
                        .setText(R.id.tv_content, item.getContent())
                        .setText(R.id.tv_time, item.getCreateTime());
                if (item.getUserphoto() != null) {
                    ImageLoaderManager.LoadNetImage(item.getUserphoto(), holder.getView(R.id.iv_user_photo));
                }
                LinearLayout llImages = holder.getView(R.id.ll_images);
                // Rows are recycled, so image views left from a previous item are removed before
                // this item's pictures are added.
                llImages.removeAllViews();
                if (item.getImages() != null) {
                    for (String path : item.getImages()) {
                        ImageView image = new ImageView(PostDetailActivity.this);
                        // Each picture gets a fixed 200 by 200 box; LayoutParams take raw pixels,
                        // not dp.
                        llImages.addView(image, new LinearLayout.LayoutParams(200, 200));
                        ImageLoaderManager.LoadNetImage(path, image);
                    }
                }
            }
        };
        rvPostDetail.setLayoutManager(new LinearLayoutManager(this));
        rvPostDetail.setAdapter(detailAdapter);
        imageAdapter = new BaseQuickAdapter<Uri, BaseViewHolder>(R.layout.item_add_img, images) {
            @Override
            protected void convert(BaseViewHolder holder, Uri item) {
                // The local content Uri is passed as a string, so the image loader reads the
                // picked file itself for the preview.
                ImageLoader.getInstance().displayImage(item.toString(), (ImageView) holder.getView(R.id.iv_img));
            }
        };
        rvAddImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAddImg.setAdapter(imageAdapter);
        loadDetail();
    }

    /**
     * Runs on open and again after each sent comment; every call replaces the whole list rather
     * than appending to it.
     */
    private void loadDetail() {
        OkGo.get("http://forum.example/post/getPostDetail")
                .params("postid", postid)
                .execute(new JsonCallback<ResponseData<PostVO.DataBean>>() {
                    @Override
                    public void onSuccess(ResponseData<PostVO.DataBean> data, Call call, Response response) {
                        // A refused request shows the server's message and leaves the list already
                        // on screen as it was.
                        if (!data.isSuccess()) {
                            T.showShort(PostDetailActivity.this, data.getMsg());
                            return;
                        }
                        // For example a post with two comments yields three rows: the post at
                        // position 0, then the comments in server order.
                        List<PostVO.DataBean> list = new ArrayList<>();
                        list.add(data.getData());
                        if (data.getData().getComments() != null) {
                            list.addAll(data.getData().getComments());
                        }
                        detailAdapter.setNewData(list);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        T.showShort(PostDetailActivity.this, "" + e);
                    }
                });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment:
                sendComment();
                break;
            case R.id.ib_add_img:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker returns no data, so nothing is added and the strip stays as it
        // was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            images.add(data.getData());
            llCommentImg.setVisibility(View.VISIBLE);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks run in order: empty text, then a stored user, then copying the images; each failure
     * stops before the waiting dialog appears.
     */
    private void sendComment() {
        String content = etComment.getText().toString().trim();
        if (content.isEmpty()) {
            T.showShort(this, "评论内容不能为空");
            return;
        }
        UserServer user = PrefUtils.getUserServerInfo();
        if (user == null) {
            T.showShort(this, "请先登录");
            return;
        }
        List<File> files = new ArrayList<>();
        try {
            for (Uri uri : images) {
                // Files are named by their index, so the second image becomes comment_1.png; the
                // names repeat on every send, so each send overwrites the previous copies.
                File file = new File(getCacheDir(), "comment_" + files.size() + ".png");
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies the stream in 8 KB chunks until read reports the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                files.add(file);
            }
        } catch (Exception e) {
            T.showShort(this, "" + e);
            return;
        }
        showWaitingDialog("发送中...");
        OkGo.post("http://forum.example/post/addComment")
                .params("postid", postid)
                .params("accid", user.getAccid())
                .params("content", content)
                .addFileParams("images", files)
                .execute(new JsonCallback<ResponseData<Object>>() {
                    @Override
                    public void onSuccess(ResponseData<Object> data, Call call, Response response) {
                        // Clears the draft text, the picked images and the preview strip before
                        // reloading, so the next comment starts empty.
                        hideWaitingDialog();
                        etComment.setText("");
                        images.clear();
                        imageAdapter.notifyDataSetChanged();
                        llCommentImg.setVisibility(View.GONE);
                        loadDetail();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        hideWaitingDialog();
                        T.showShort(PostDetailActivity.this, "" + e);
                    }
                });
    }
}
