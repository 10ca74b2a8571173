/*
 * Binds the views of PostDetailActivity by looking up each required id inside a source view and
 * storing the result in the activity's fields, failing if any is missing. Clicks on the comment
 * button and the add-image button both go to the activity's single onClick, which tells them apart
 * by the view passed in. unbind undoes the work once, clearing the fields and the two listeners.
 */
package com.velnevia.zhougongjiemeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.widget.Topbar;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View btnCommentView;

  private View ibAddImgView;

  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // With no source given, the search starts at the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", Topbar.class);
    target.rvPostDetail = Utils.findRequiredViewAsType(source, R.id.rv_post_detail, "field 'rvPostDetail'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // The quoted text only feeds the error message thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onClick'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", Button.class);
    // The view is kept so unbind can detach its listener later.
    btnCommentView = view;
    // The debouncing listener filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_add_img, "field 'ibAddImg' and method 'onClick'");
    target.ibAddImg = Utils.castView(view, R.id.ib_add_img, "field 'ibAddImg'", ImageButton.class);
    ibAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCommentImg = Utils.findRequiredViewAsType(source, R.id.ll_comment_img, "field 'llCommentImg'", LinearLayout.class);
    target.rvAddImg = Utils.findRequiredViewAsType(source, R.id.rv_add_img, "field 'rvAddImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.rvPostDetail = null;
    target.etComment = null;
    target.btnComment = null;
    target.ibAddImg = null;
    target.llCommentImg = null;
    target.rvAddImg = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    ibAddImgView.setOnClickListener(null);
    ibAddImgView = null;
  }
}
