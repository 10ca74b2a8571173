/*
 * Binds TabFragment1 to its views with ButterKnife. The constructor finds the search view and ten
 * label views under the given root and keeps each one. It gives each view a debounced click
 * listener that passes the clicked view to target.onViewClicked, so one handler serves all eleven
 * views and tells them apart by the view it receives. unbind removes every listener and drops
 * every reference, and it may run only once for each binding.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevia.zhougongjiemeng.R;

public class TabFragment1_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how unbind detects that it
   * has already run.
   */
  private TabFragment1 target;

  /**
   * Each view field keeps the view found in the constructor, so unbind can reach it again to
   * remove its listener.
   */
  private View viewSearch;

  private View viewLab01;

  private View viewLab02;

  private View viewLab03;

  private View viewLab04;

  private View viewLab05;

  private View viewLab06;

  private View viewLab07;

  private View viewLab08;

  private View viewLab09;

  private View viewLab10;

  /**
   * findRequiredView fails with an exception if the id is absent under source, and the quoted
   * method text goes into its message. The fragment's layout must therefore contain all eleven ids
   * before binding.
   */
  public TabFragment1_ViewBinding(final TabFragment1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been processed, and that guard is shared by all its instances. A fast double tap on two of
    // these views therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This captures the constructor's final parameter, not the field, so nulling the field in
        // unbind does not cut the link. Only removing the listener stops the calls.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_01, "method 'onViewClicked'");
    viewLab01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_02, "method 'onViewClicked'");
    viewLab02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_03, "method 'onViewClicked'");
    viewLab03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_04, "method 'onViewClicked'");
    viewLab04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_05, "method 'onViewClicked'");
    viewLab05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_06, "method 'onViewClicked'");
    viewLab06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_07, "method 'onViewClicked'");
    viewLab07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_08, "method 'onViewClicked'");
    viewLab08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_09, "method 'onViewClicked'");
    viewLab09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lab_10, "method 'onViewClicked'");
    viewLab10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view is still non-null here, because the target check above stops a second pass from
    // reaching these calls.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewLab01.setOnClickListener(null);
    viewLab01 = null;
    viewLab02.setOnClickListener(null);
    viewLab02 = null;
    viewLab03.setOnClickListener(null);
    viewLab03 = null;
    viewLab04.setOnClickListener(null);
    viewLab04 = null;
    viewLab05.setOnClickListener(null);
    viewLab05 = null;
    viewLab06.setOnClickListener(null);
    viewLab06 = null;
    viewLab07.setOnClickListener(null);
    viewLab07 = null;
    viewLab08.setOnClickListener(null);
    viewLab08 = null;
    viewLab09.setOnClickListener(null);
    viewLab09 = null;
    viewLab10.setOnClickListener(null);
    viewLab10 = null;
  }
}
