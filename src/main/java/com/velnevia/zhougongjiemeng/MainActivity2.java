package com.velnevia.zhougongjiemeng;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.velnevia.zhougongjiemeng.fragment.TabFragment1;

/**
 * The home page as a screen of its own: it hosts a TabFragment1 and hands the clicks to it.
 */
public class MainActivity2 extends AppCompatActivity {

    private TabFragment1 home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        home = (TabFragment1) getSupportFragmentManager().findFragmentById(R.id.home);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        home.onViewClicked(view);
    }
}
