/*
 * Connects TabFragmentDiscuss's two header buttons to its onClick and undoes this in unbind. Each
 * view is kept so unbind can remove its listener, and clicks pass through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevia.zhougongjiemeng.R;

public class TabFragmentDiscuss_ViewBinding implements Unbinder {
  private TabFragmentDiscuss target;

  private View viewGuanzhu;

  private View viewQiangdao;

  @UiThread
  public TabFragmentDiscuss_ViewBinding(final TabFragmentDiscuss target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_guanzhu, "method 'onClick'");
    viewGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qiangdao, "method 'onClick'");
    viewQiangdao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewGuanzhu.setOnClickListener(null);
    viewGuanzhu = null;
    viewQiangdao.setOnClickListener(null);
    viewQiangdao = null;
  }
}
