package com.velnevia.zhougongjiemeng;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.velnevia.zhougongjiemeng.fragment.TabFragment1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its launcher does, against the stand-in server, and prints what the screen
 * shows. Run it with the README's start command; it checks nothing.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        System.out.println("== " + activity.getTitle());
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + text(tabs.getTabAt(i).getCustomView()).trim());
        }
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof TabFragment1) {
                System.out.println("== home tab\n" + text(page.getView()));
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog\n" + text(dialog.getWindow().getDecorView()));
            }
        }
    }
}
