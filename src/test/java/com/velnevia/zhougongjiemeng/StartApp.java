package com.velnevia.zhougongjiemeng;

import android.app.Dialog;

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
        System.out.println("== home tab\n" + text(openTab(activity, 0, TabFragment1.class).getView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog\n" + text(dialog.getWindow().getDecorView()));
            }
        }
    }
}
