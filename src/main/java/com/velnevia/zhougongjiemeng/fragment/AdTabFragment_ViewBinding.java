/*
 * Binds and releases the two views of an AdTabFragment. The constructor looks up the web view and
 * the title in the given root view and stores them on the target. unbind clears them and may run
 * only once.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevia.zhougongjiemeng.R;

public class AdTabFragment_ViewBinding implements Unbinder {
  private AdTabFragment target;

  public AdTabFragment_ViewBinding(AdTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.worthWebView, "field 'mWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AdTabFragment target = this.target;
    // target is nulled first, so a second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;
  }
}
