package com.velnevia.zhougongjiemeng.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevia.zhougongjiemeng.R;

/**
 * Binds clicks on the search view and on lab_01 to lab_10 of a TabFragment1 layout to
 * target.onViewClicked. unbind() releases them again.
 */
public class TabFragment1_ViewBinding implements Unbinder {
  private TabFragment1 target;

  private View view7f0801e3;

  private View view7f080147;

  private View view7f080148;

  private View view7f080149;

  private View view7f08014a;

  private View view7f08014b;

  private View view7f08014c;

  private View view7f08014d;

  private View view7f08014e;

  private View view7f08014f;

  private View view7f080150;

  /**
   * findRequiredView throws if an id is missing from source, so the layout must contain all eleven
   * views. The description string is used in that error message.
   */
  public TabFragment1_ViewBinding(final TabFragment1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view7f0801e3 = view;
    // The debouncing listener drops further clicks until the current one has been handled. This
    // keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_01, "method 'onViewClicked'");
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_02, "method 'onViewClicked'");
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_03, "method 'onViewClicked'");
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_04, "method 'onViewClicked'");
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_05, "method 'onViewClicked'");
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_06, "method 'onViewClicked'");
    view7f08014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_07, "method 'onViewClicked'");
    view7f08014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_08, "method 'onViewClicked'");
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_09, "method 'onViewClicked'");
    view7f08014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_10, "method 'onViewClicked'");
    view7f080150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws instead of doing nothing. Clearing target first is what lets
    // this check catch the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the final target parameter, not the field. Nulling the field
    // alone would leave the fragment reachable from the views, so each listener must also be
    // removed.
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f08014c.setOnClickListener(null);
    view7f08014c = null;
    view7f08014d.setOnClickListener(null);
    view7f08014d = null;
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
    view7f080150.setOnClickListener(null);
    view7f080150 = null;
  }
}
