/*
 * Covers the horoscope screens: the lucky tab with its per-period pages and sign picker, the
 * single-sign screen online and offline, and the star page's almanac grid and news list. Signs
 * travel as numeric strings, in the cons extra and in the store preference, and are one more than
 * the grid position picked: position 7 gives "8", shown as 天蝎座, and position 4 gives "5". The
 * offline parts close or remove a screen before its request fails. They then use answered() to
 * drain the shared OkGo client and check that no dialog appears on the gone screen.
 */
package com.velnevia.zhougongjiemeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;
import com.lzy.okgo.OkGo;
import com.sak.ultilviewlib.UltimateRefreshView;
import com.velnevia.zhougongjiemeng.activity.HomeConstellationActivity;
import com.velnevia.zhougongjiemeng.activity.HomeConstellationNewsActivity;
import com.velnevia.zhougongjiemeng.fragment.TabFragment2Star;
import com.velnevia.zhougongjiemeng.fragment.TheLuckyFragment;
import com.velnevia.zhougongjiemeng.fragment.TheLuckyFragmentWithTabs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LuckyTest extends AppTestBase {

    /**
     * Joins the text of every TheLuckyFragment child that has a view, so the waits see all period
     * pages at once. Pages the pager has not created yet are skipped.
     */
    private static String pages(Fragment tabs) {
        String shown = "";
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof TheLuckyFragment && page.getView() != null) {
                shown += text(page.getView());
            }
        }
        return shown;
    }

    private static void pick(GridView grid, int position) {
        // Builds a fresh cell view and passes the position as both position and id, as a tap on
        // that cell would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void luckyTabShowsTheStoredSignAndSwitchesSign() throws Exception {
        MainActivity activity = launchAgreed().get();
        TheLuckyFragmentWithTabs tabs = openTab(activity, 2, TheLuckyFragmentWithTabs.class);
        View view = tabs.getView();
        TextView desc = view.findViewById(R.id.desc);
        // Nothing is stored under cons before this test, so the tab starts on 白羊座.
        assertEquals("白羊座 3.21-4.19", desc.getText().toString());
        waitFor(() -> pages(tabs).contains("白羊本月运势"));
        assertTrue(pages(tabs).contains("金色\n速配星座：\n天秤座"));

        SpeedDialView dial = view.findViewById(R.id.speedDial);
        // The dial is opened before its setting fab is tapped. The fab shows a dialog whose decor
        // view holds the sign grid and the 我的星座 title.
        dial.open();
        ((FabWithLabelView) dial.findViewById(R.id.fab_setting)).getFab().performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(sheet).contains("我的星座"));
        pick(sheet.findViewById(R.id.g_view), 7);
        // Picking position 7 stores "8" under cons in the store preference, and the tab should
        // then reload for 天蝎座.
        assertEquals("8", prefs("store").getString("cons", ""));
        waitFor(() -> "天蝎座 10.24-11.22".equals(desc.getText().toString()) && pages(tabs).contains("天蝎本月运势"));
        String shown = pages(tabs);
        // Each of the four period pages must show the new sign, and no text of the old sign may
        // remain anywhere.
        for (String period : new String[]{"今日", "明日", "本周", "本月"}) {
            assertTrue(shown.contains("天蝎" + period + "运势：整体运势"));
        }
        assertTrue(shown.contains("黑色\n速配星座：\n巨蟹座") && !shown.contains("白羊"));
    }

    @Test
    public void signScreenShowsItsFortuneOrAsksToCheckTheNetwork() throws Throwable {
        Intent intent = new Intent().putExtra("cons", "8");
        HomeConstellationActivity activity = Robolectric.buildActivity(HomeConstellationActivity.class, intent).setup().get();
        TextView desc = activity.findViewById(R.id.desc);
        waitFor(() -> desc.getText().length() > 0);
        assertEquals("天蝎座 10.24-11.22", desc.getText().toString());
        // Five rows in luck_list and a rating of exactly 1 come from the server's answer for sign
        // "8".
        assertEquals(5, ((ListView) activity.findViewById(R.id.luck_list)).getCount());
        assertEquals(1f, ((android.widget.RatingBar) activity.findViewById(R.id.average_rating_bar)).getRating(), 0);
        activity.findViewById(R.id.return_back).performClick();
        assertTrue(activity.isFinishing());

        // The request fails here, so the screen shows a sheet asking to check the network and desc
        // stays empty.
        offline(() -> {
            HomeConstellationActivity none = Robolectric.buildActivity(HomeConstellationActivity.class, intent).setup().get();
            waitFor(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请检查网络!"));
            assertEquals("", ((TextView) none.findViewById(R.id.desc)).getText().toString());

            // a user who leaves before the answer gets no sheet on the closed screen
            Robolectric.buildActivity(HomeConstellationActivity.class, intent).create().get().finish();
            // Dialog count taken before the finished screen's call fails; draining the calls must
            // leave it unchanged.
            int shown = ShadowDialog.getShownDialogs().size();
            answered();
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        });
    }

    /** Waits until the shared client has no call left, then runs what the answers posted. */
    private static void answered() throws InterruptedException {
        // Polls until the dispatcher runs no call, so every answer or failure has been posted. The
        // idle then runs those callbacks on the main looper.
        waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void starPageShowsAlmanacGridAndNews() throws Throwable {
        TabFragment2Star star = host(new TabFragment2Star());
        ListView list = star.getView().findViewById(R.id.news_list);
        UltimateRefreshView refresh = star.getView().findViewById(R.id.refreshView);
        // The list holds 6 items once loaded, and its text includes the almanac's activities.
        waitFor(() -> list.getCount() == 6 && text(list).contains("出行 会友 签约"));
        assertFalse(refresh.isRefreshing());
        // pulled again: the list is laid out before the answer, then refills and the spinner stops
        refresh.headerRefreshing();
        list.requestLayout();
        list.layout(0, 0, 480, 800);
        waitFor(() -> list.getCount() == 6 && !refresh.isRefreshing());
        // Row 3 is built straight from the adapter, so its title can be read without scrolling.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("水星逆行来了", ((TextView) row.findViewById(R.id.new_title)).getText().toString());

        GridView grid = list.findViewById(R.id.g_view);
        // Grid position 4 should open HomeConstellationActivity with cons "5".
        pick(grid, 4);
        Intent sign = shadowOf(star.getActivity()).getNextStartedActivity();
        assertEquals(HomeConstellationActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("5", sign.getStringExtra("cons"));

        // A null view is enough here: position 3 selects the news row, and its url goes into the
        // started Intent.
        list.performItemClick(null, 3, 3);
        Intent news = shadowOf(star.getActivity()).getNextStartedActivity();
        assertEquals(HomeConstellationNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("http://dream-app.example/xz/news/2.html", news.getStringExtra("url"));

        // the user leaves before the news answer, which then fails
        offline(() -> {
            // The fragment is added and removed at once, so its request fails after it has no
            // view. The test only needs draining those failures to throw nothing.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            TabFragment2Star gone = new TabFragment2Star();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gone).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(gone).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            answered();
        });
    }
}
