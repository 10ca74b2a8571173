/*
 * Drives the forum screens against the local server that AppTestBase starts: the discuss tab's
 * paged post list, a post's detail with its comments, and writing a new post. Answers arrive off
 * the main thread, so each step waits on what the screen shows rather than on the call.
 * launchAgreed skips the agreement dialog. logIn must run before the screen under test is built.
 * Row counts in the discuss list include one header row at position 0.
 */
package com.velnevia.zhougongjiemeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevia.zhougongjiemeng.activity.PostDetailActivity;
import com.velnevia.zhougongjiemeng.activity.WritePostActivity;
import com.velnevia.zhougongjiemeng.fragment.TabFragmentDiscuss;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ForumTest extends AppTestBase {

    /**
     * Saves a signed-in user with homeid 1 through PrefUtils; call it before building the screen
     * under test.
     */
    private static void logIn() {
        UserServer user = new UserServer();
        user.setAccid("zhangsan");
        user.setUsername("张三");
        user.setHomeid(1);
        PrefUtils.saveUserServerInfo(user);
    }

    /** Scrolls to the end and lays the list out, as a user's fling would. */
    private static void scrollToEnd(RecyclerView list) {
        // The target is count minus one, the last row. With 12 rows that is row 11, the load-more
        // row. The fixed 480x800 measure and layout make the RecyclerView bind that row, and
        // binding it is what asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void listPagesUntilTheEndFooter() throws Exception {
        // Without an iTag the tab at position 1 is the discuss page.
        TabFragmentDiscuss tab = openTab(launchAgreed().get(), 1, TabFragmentDiscuss.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_home);
        // header + 10 posts + the load-more row
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Requests are recorded as host, path and query with no scheme, so the match is on that
        // exact string.
        assertTrue(server.requests.contains("forum.example/post/getPosts?page=1&homeid=1&num=10"));
        click(tab.getView().findViewById(R.id.btn_guanzhu));
        assertEquals("关注", ShadowToast.getTextOfLatestToast());
        // The header holds position 0, so position 1 is the first post. Its click should start
        // PostDetailActivity with that post's id as a string extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("postid"));
        // Page 2 brings two posts. The count goes from 12 (1+10+1) to 14 (1+12+1) while the
        // load-more row is still there.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        // The scroll repeats inside the wait because each pass rebinds the last row, which
        // triggers page 3. The wait ends once the footer's text is laid out, so 14 now counts that
        // footer in place of the load-more row.
        waitFor(() -> {
            scrollToEnd(list);
            return text(list).contains("没有更多数据了");
        });
        assertTrue(server.requests.contains("forum.example/post/getPosts?page=2&homeid=1&num=10"));
        assertTrue(server.requests.contains("forum.example/post/getPosts?page=3&homeid=1&num=10"));
        // header + 12 posts + the no-data footer
        assertEquals(14, list.getAdapter().getItemCount());

    }

    @Test
    public void detailShowsCommentsAndSendsOneWithAnImage() throws Exception {
        logIn();
        Intent intent = new Intent().putExtra("postid", "3");
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_post_detail);
        waitFor(() -> text(list).contains("梦到蛇一般预示财运哦"));
        assertTrue(text(list).contains("梦见一条大白蛇，是好兆头吗？"));

        // A comment with empty text is refused with this toast before anything is sent.
        click(activity.findViewById(R.id.btn_comment));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.ib_add_img));
        // The add-image button starts a picker for a result. The test answers it with a file Uri
        // to a real PNG copy so the screen can read the image.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = File.createTempFile("pick", ".png");
        Files.copy(new File("stubs/data/default_photo.png").toPath(), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The preview row appears once a picture is picked and should be hidden again after
        // sending.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_comment_img).getVisibility());

        ((EditText) activity.findViewById(R.id.et_comment)).setText("我也梦见过");
        click(activity.findViewById(R.id.btn_comment));
        waitFor(() -> text(list).contains("我也梦见过"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comment_img).getVisibility());
        // The sent comment is expected at adapter position 2, with exactly one image view in
        // ll_images for the picked picture.
        View comment = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(text(comment).contains("我也梦见过"));
        assertEquals(1, ((android.view.ViewGroup) comment.findViewById(R.id.ll_images)).getChildCount());
    }

    @Test
    public void writingAPostShowsItFirstOnTheTab() throws Exception {
        logIn();
        ActivityController<MainActivity> host = launchAgreed();
        TabFragmentDiscuss tab = openTab(host.get(), 1, TabFragmentDiscuss.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_home);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The tab's top-right button starts WritePostActivity for a result. Robolectric does not
        // start it, so the test builds that activity from the recorded Intent.
        tab.getView().findViewById(R.id.topbar_right).performClick();
        Intent write = shadowOf(host.get()).getNextStartedActivityForResult().intent;

        WritePostActivity activity = Robolectric.buildActivity(WritePostActivity.class, write).setup().get();
        // With empty content the first tap only shows the toast, and the activity stays open.
        activity.findViewById(R.id.topbar_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("梦见自己在写代码");
        activity.findViewById(R.id.topbar_right).performClick();
        waitFor(activity::isFinishing);

        // The test expects a pause and resume of the host to refresh the tab, putting the new post
        // in the list.
        host.pause().resume();
        waitFor(() -> text(list).contains("梦见自己在写代码"));
    }
}
