/*
 * Wires MainActivity2's search view and ten label views to its onViewClicked method, and unbind
 * undoes that wiring. The two-argument constructor looks up each view by id under the given root,
 * stores it in a field and attaches a debouncing listener that passes the clicked view on. unbind
 * clears those listeners and fields. All eleven views share one handler, so onViewClicked must
 * tell them apart by the view it is passed.
 */
package com.velnevia.zhougongjiemeng;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MainActivity2 target;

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

  public MainActivity2_ViewBinding(MainActivity2 target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity2_ViewBinding(final MainActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes the description when the id is not in
    // the layout, so a missing view is caught at bind time, not on click.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    // The debouncing listener ignores further debounced clicks until the current one has been
    // handled, so a quick double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners, and each field is then cleared.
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
