/*
 * Splits fragment setup into three subclass hooks called in lifecycle order: init() from onCreate
 * before any view exists, initView() to build the view that onCreateView returns, and initData()
 * from onViewCreated once that view exists.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * init() when created, initView() for the view, then initData() once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void init();

    public abstract View initView();

    public abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored, so initView() builds its own view; if it returns
        // null, onViewCreated and therefore initData() never run.
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
