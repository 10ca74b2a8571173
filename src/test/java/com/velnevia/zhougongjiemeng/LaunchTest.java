/*
 * Checks MainActivity's start-up: the agreement dialog and its two policy links, refusing it, the
 * tab labels and icons, the back-key exit, and the layout that a stored iTag brings. Every test
 * except the last leaves first_pref empty, so launch() starts a first-time user who is shown
 * AppUserDialog. The last test writes userTag and iTag itself before building the activity.
 * Dialogs are looked up through ShadowDialog, whose list keeps dialogs after they close, so each
 * lookup also checks isShowing.
 */
package com.velnevia.zhougongjiemeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velnevia.zhougongjiemeng.fragment.TabFragment2;
import com.velnevia.zhougongjiemeng.utils.UrlConfigSingleton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTestBase {

    /**
     * Runs after every test, so a GL3 value set on the shared singleton during one test does not
     * carry into the next.
     */
    @After
    public void clearConfig() {
        UrlConfigSingleton.getInstance().setGL3(false);
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A dismissed dialog stays in ShadowDialog's list, so only a showing one is returned. Null
     * means no agreement dialog is on screen.
     */
    private static AppUserDialog agreement() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AppUserDialog && dialog.isShowing()) return (AppUserDialog) dialog;
        }
        return null;
    }

    @Test
    public void firstLaunchAsksForAgreementOnce() throws Exception {
        MainActivity activity = launch();
        TextView tips = agreement().findViewById(R.id.weixin_tips);
        assertTrue(tips.getText().toString().contains("《隐私政策》和《用户协议》"));
        // The tips text must hold exactly two clickable spans, the privacy link first and the user
        // agreement second.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(tips);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("yinsi", privacy.getStringExtra("key"));
        // Info is built from the very Intent the link started, to check which page its WebView
        // loads for key "yinsi".
        Info info = Robolectric.buildActivity(Info.class, privacy).setup().get();
        assertEquals("http://help.example/zgjm_privacy.html",
                shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
        links[1].onClick(tips);
        assertEquals("yonghu", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));

        // Agreeing dismisses the dialog and stores userTag 1. A second launch after
        // ShadowDialog.reset reads that value and shows no dialog.
        agreement().findViewById(R.id.btn_agree).performClick();
        assertEquals(null, agreement());
        assertEquals(1, prefs("first_pref").getInt("userTag", 0));
        ShadowDialog.reset();
        launch();
        assertEquals(null, agreement());
    }

    @Test
    public void refusingTheAgreementCloses() {
        MainActivity activity = launch();
        // Refusing finishes the activity and leaves userTag unset, which reads back as the default
        // 0.
        agreement().findViewById(R.id.btn_exitapp).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, prefs("first_pref").getInt("userTag", 0));
    }

    @Test
    public void tabsSwitchPagesAndIcons() {
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        String labels = "";
        // Each label is followed by one space, hence the trailing space in the expected string.
        for (int i = 0; i < 4; i++) {
            labels += ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tabtext)).getText() + " ";
        }
        assertEquals("首页 交流 星座运势 更多 ", labels);
        // Icons are compared by the resource the drawable was created from. The selected tab shows
        // its _checked image and the others their _normal image.
        assertEquals(R.drawable.main_map_icon_realbus_checked, icon(tabs, 0));
        tabs.getTabAt(3).select();
        assertEquals(3, ((NoScrollViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());
        assertEquals(R.drawable.main_map_icon_more_checked, icon(tabs, 3));
        assertEquals(R.drawable.main_map_icon_realbus_normal, icon(tabs, 0));

        // A "tag" extra of "ddd" makes a new MainActivity open on page 1 instead of page 0.
        Intent chat = new Intent(activity, MainActivity.class).putExtra("tag", "ddd");
        MainActivity second = Robolectric.buildActivity(MainActivity.class, chat).setup().get();
        assertEquals(1, ((NoScrollViewPager) second.findViewById(R.id.main_vp)).getCurrentItem());
    }

    private static int icon(TabLayout tabs, int position) {
        ImageView img = tabs.getTabAt(position).getCustomView().findViewById(R.id.tabicon);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backTwiceWithinTheWindowFinishes() {
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // No time passes between the two presses. The first only toasts, and the second falls
        // inside the window and finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreedUserWithITagGetsExitDialogAndAdTabs() throws Exception {
        // userTag 1 skips the agreement and iTag 4 selects the other tab set. firstTag reading 1
        // afterwards shows that this launch wrote it.
        prefs("first_pref").edit().putInt("userTag", 1).putInt("iTag", 4).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(1, prefs("first_pref").getInt("firstTag", 0));
        // Waiting for the ad-failure toast also ensures the ad request has ended before the tabs
        // are read.
        waitForToast("onNoAD, error code: 5004, error msg: no ad: ad stand-in");

        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        assertEquals("大师解梦", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tabtext)).getText());
        assertEquals("女神卡", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tabtext)).getText());
        TabFragment2 page = openTab(activity, 1, TabFragment2.class);
        assertEquals("大师解梦", ((TextView) page.getView().findViewById(R.id.title)).getText());
        assertEquals("https://zx.portal.example/gerenzhanxing/index?channel=swcshhr",
                shadowOf((WebView) page.getView().findViewById(R.id.worthWebView)).getLastLoadedUrl());

        // With iTag set, back shows DialogExit instead of the toast. Cancel only dismisses it, and
        // a second back shows a dialog again.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof DialogExit && exit.isShowing());
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // Destroying the activity must dismiss the exit dialog that is still open.
        controller.destroy();
        assertFalse(again.isShowing());
    }
}
