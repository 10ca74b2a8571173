/*
 * Guards lazyLoad() with two flags, so it fires from whichever comes last: view creation or the
 * pager marking the page visible.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A pager page that calls lazyLoad() once, the first time it is visible with its view made.
 */
public abstract class BasePageFragmentX extends Fragment {

    private boolean viewCreated;
    /**
     * Never reset, so a page whose view is destroyed and made again does not load a second time.
     */
    private boolean loaded;

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadOnce();
    }

    private void loadOnce() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }
}
