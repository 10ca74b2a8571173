/*
 * Robolectric tests that drive the account screens end to end: the More tab, login and logout,
 * registration, editing name and sex, feedback, and the WeChat and QQ buttons. Each test builds
 * real activities, types into fields and clicks, then checks the started intent, the latest toast,
 * the user stored by PrefUtils, or what server recorded. Steps that go through the network finish
 * later, so those results are awaited with waitFor or waitForToast; plain asserts right after a
 * click are used only where the toast or start happens at once. The tests rely on fixed test
 * accounts: zhangsan with 123456, named 张三, and lisi with 654321, stored as female.
 */
package com.velnevia.zhougongjiemeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnevia.zhougongjiemeng.activity.LoginActivity;
import com.velnevia.zhougongjiemeng.activity.RegisterActivity;
import com.velnevia.zhougongjiemeng.activity.UpdateInfoActivity;
import com.velnevia.zhougongjiemeng.fragment.TabFragment4;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.wxapi.WXEntryActivity;
import com.velnevia.zhougongjiemeng.wxapi.WeiXin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /**
     * Takes the next intent the activity started and returns its target class name; it throws
     * NullPointerException if nothing was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Sets the text directly without key events, which is enough for fields read on submit.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds a started LoginActivity, fills both fields and clicks submit; the caller waits for
     * any result that arrives later.
     */
    private static LoginActivity login(String accid, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_username, accid);
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.bt_submit).performClick();
        return activity;
    }

    @Test
    public void moreTabOpensItsPages() {
        // With no user stored, the More tab shows a 登录 button and keeps the update button
        // INVISIBLE.
        View view = host(new TabFragment4()).getView();
        assertEquals("登录", ((TextView) view.findViewById(R.id.btn_logout)).getText());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btn_update).getVisibility());
        // The hosting activity is the view's context and records the intents started from it.
        Activity activity = (Activity) view.getContext();
        view.findViewById(R.id.btn_common_problem).performClick();
        // getNextStartedActivity consumes intents in order, so each click's intent is checked
        // before the next click.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals("常见问题", help.getStringExtra("title"));
        // Starting NewActivity with the captured intent checks that the title extra reaches the
        // page and that the WebView loads the help page.
        NewActivity page = Robolectric.buildActivity(NewActivity.class, help).setup().get();
        assertTrue(text(page.getWindow().getDecorView()).contains("常见问题"));
        assertEquals("http://help.example/zgjm_problem.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // Clicking the left topbar button must finish the page.
        page.findViewById(R.id.topbar_left).performClick();
        assertTrue(page.isFinishing());
        view.findViewById(R.id.btn_feedback).performClick();
        assertEquals(Feedback.class.getName(), started(activity));
        view.findViewById(R.id.btn_apk_update).performClick();
        // The update check shows its toast at once, without a request.
        assertEquals("当前已经为最新版本", ShadowToast.getTextOfLatestToast());
        // While logged out, the same button opens LoginActivity.
        view.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void loginStoresTheUserAndTheMoreTabShowsIt() throws Exception {
        LoginActivity activity = login("zhangsan", "123456");
        // Login finishes later, so the test waits for the activity to finish before checking
        // MainActivity and the stored user.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started(activity));
        assertEquals("张三", PrefUtils.getUserServerInfo().getUsername());

        // A new fragment is hosted after login so that it reads the stored user when created.
        View view = host(new TabFragment4()).getView();
        TextView logout = view.findViewById(R.id.btn_logout);
        assertEquals("张三", ((TextView) view.findViewById(R.id.et_title)).getText());
        assertEquals("退出系统", logout.getText());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_update).getVisibility());
        // Logging out clears the stored user, and the same view updates in place to the logged-out
        // texts.
        logout.performClick();
        assertEquals(null, PrefUtils.getUserServerInfo());
        assertEquals("未登录", ((TextView) view.findViewById(R.id.et_title)).getText());
        assertEquals("登录", logout.getText());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() throws Exception {
        // An empty field is refused with a toast before any request, so no wait is needed.
        login("zhangsan", "");
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        LoginActivity activity = login("zhangsan", "wrong");
        // The server's refusal arrives later, so the toast is awaited; no user may be stored and
        // the screen must stay open.
        waitForToast("用户名或密码错误，登录失败");
        assertEquals(null, PrefUtils.getUserServerInfo());
        assertTrue(!activity.isFinishing());
    }

    /**
     * Records the last WeiXin event; EventBus finds subscriber methods by reflection, so the class
     * and method are public.
     */
    public static class Catcher {
        WeiXin received;

        @Subscribe
        public void on(WeiXin weiXin) {
            received = weiXin;
        }
    }

    @Test
    public void qqAndWeChatSignIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without WeChat installed, the button only shows a toast.
        activity.findViewById(R.id.btn_wechat_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The login screen must already be subscribed to WeiXin events, since it is the one that
        // takes the auth code.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(WeiXin.class));
        Catcher listener = new Catcher();
        EventBus.getDefault().register(listener);
        // Built without a WeChat intent, and onResp is then called directly.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A new SendAuth.Resp has errCode 0, which is ERR_OK, so its code is forwarded.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        entry.onResp(resp);
        // EventBus delivers on the posting thread by default, so received is already set here;
        // unregistering before the asserts keeps the Catcher out of later tests even if one fails.
        EventBus.getDefault().unregister(listener);
        assertEquals("auth-code", listener.received.getCode());
        assertTrue(entry.isFinishing());

        // The QQ button shows a toast and closes the login screen.
        activity.findViewById(R.id.btn_qq_login).performClick();
        assertEquals("QQ不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // Registers a new account, then logs in with it, to prove the server kept the account and
        // its display name.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_account, "wangwu");
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_name, "王五");
        register.findViewById(R.id.btn_register).performClick();
        waitFor(register::isFinishing);
        LoginActivity activity = login("wangwu", "abc123");
        waitFor(activity::isFinishing);
        assertEquals("王五", PrefUtils.getUserServerInfo().getUsername());

        // Registering an account name that already exists must fail with a toast that arrives
        // later.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_account, "zhangsan");
        type(again, R.id.et_password, "x");
        type(again, R.id.et_name, "x");
        again.findViewById(R.id.btn_register).performClick();
        waitForToast("账号已存在");
    }

    @Test
    public void updateInfoSavesNameAndSex() throws Exception {
        LoginActivity activity = login("lisi", "654321");
        waitFor(activity::isFinishing);
        UpdateInfoActivity update = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        // lisi is stored as female, so the form opens with female checked.
        assertTrue(((android.widget.RadioButton) update.findViewById(R.id.rb_female)).isChecked());
        type(update, R.id.et_name, "李四四");
        update.findViewById(R.id.rb_male).performClick();
        // The topbar's right button is the save action.
        update.findViewById(R.id.topbar_right).performClick();
        waitFor(update::isFinishing);
        UserServer user = PrefUtils.getUserServerInfo();
        // Name and sex are compared as one string so that a failure shows both values.
        assertEquals("李四四 男", user.getUsername() + " " + user.getSex());
        // A new More tab must show the saved name.
        View view = host(new TabFragment4()).getView();
        assertEquals("李四四", ((TextView) view.findViewById(R.id.et_title)).getText());
    }

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        Feedback activity = Robolectric.buildActivity(Feedback.class).setup().get();
        // Empty feedback is refused with a toast at once, and nothing is sent.
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_feedback, "希望增加更多梦境");
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(activity::isFinishing);
        // server.feedback holds the texts received in order, and this one must be the first.
        assertEquals("希望增加更多梦境", server.feedback.get(0));
    }
}
