/*
 * Checks SearchActivity from both of its entry points: home labels that pass a category number as
 * q, and a typed keyword. Results are read from lv_result, while no-match and network failure are
 * read from tv_message. Sent requests are checked against the server's recorded list, which has no
 * scheme.
 */
package com.velnevia.zhougongjiemeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    private static SearchActivity search(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static ListView results(Activity activity) {
        return activity.findViewById(R.id.lv_result);
    }

    @Test
    public void homeLabelListsItsCategory() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lab_03 label starts SearchActivity with q "2". The activity built from that Intent
        // lists the category's three dreams and queries the dream API with cid=2.
        click(home.findViewById(R.id.lab_03));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("q"));
        SearchActivity activity = search(intent);
        waitFor(() -> results(activity).getCount() == 3);
        String shown = text(results(activity));
        assertTrue(shown, shown.contains("梦见蛇") && shown.contains("梦见鱼") && shown.contains("年年有余"));
        assertTrue(server.requests.contains("v.juhe.cn/dream/query?key=YOUR_JUHE_KEY&cid=2"));
        // Label ids do not give the category number directly: lab_03 gives 2 and lab_10 gives 5.
        click(home.findViewById(R.id.lab_10));
        assertEquals("5", shadowOf(home).getNextStartedActivity().getStringExtra("q"));
    }

    @Test
    public void keywordSearchListsMatchesOrSaysNone() throws Exception {
        SearchActivity activity = search(new Intent());
        ((EditText) activity.findViewById(R.id.et_search)).setText("梦见月");
        activity.findViewById(R.id.btn_search).performClick();
        waitFor(() -> results(activity).getCount() == 1);
        assertTrue(text(results(activity)).contains("团圆美满"));

        ((EditText) activity.findViewById(R.id.et_search)).setText("火箭");
        activity.findViewById(R.id.btn_search).performClick();
        TextView message = activity.findViewById(R.id.tv_message);
        waitFor(() -> "没有找到相关的梦".equals(message.getText().toString()));
        assertEquals(0, results(activity).getCount());
    }

    @Test
    public void emptyWordAsksForOneAndSendsNothing() throws Exception {
        SearchActivity activity = search(new Intent());
        // With an empty box the click only shows this toast.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入梦中的关键词", ShadowToast.getTextOfLatestToast());
        // The 200 ms sleep gives a wrongly sent request time to reach the server. The list is then
        // read while holding its lock.
        Thread.sleep(200);
        synchronized (server.requests) {
            for (String request : server.requests) {
                assertTrue(request, !request.startsWith("v.juhe.cn/dream/query"));
            }
        }
    }

    @Test
    public void noNetworkSaysSo() throws Throwable {
        // With the network gone the query fails, and the screen asks the user to try again later.
        offline(() -> {
            SearchActivity activity = search(new Intent().putExtra("q", "1"));
            TextView message = activity.findViewById(R.id.tv_message);
            waitFor(() -> "网络连接失败，请稍后再试".equals(message.getText().toString()));
        });
    }

    @Test
    public void mainActivity2LabelsOpenSearchLikeTheHomeTab() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(activity.findViewById(R.id.lab_09));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("q"));
        // The search button opens SearchActivity without q, so it starts with no query.
        activity.findViewById(R.id.search).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity().getStringExtra("q"));
    }
}
