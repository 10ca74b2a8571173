/*
 * Signs the user in along one of three paths: account and password sent by POST, QQ through the
 * Tencent SDK, or WeChat through an OAuth code received as a WeiXin EventBus event. Each
 * successful path stores a UserServer with PrefUtils.saveUserServerInfo and finishes. The QQ and
 * WeChat paths set result 1000 on success, and the QQ path sets 1001 or 1002 on failure. Password
 * login instead opens MainActivity in a cleared task. The QQ steps share userServerInfo and
 * mTencent, so initOpenIdAndToken must run before getUserInfo.
 */
package com.velnevia.zhougongjiemeng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.velnevia.zhougongjiemeng.MainActivity;
import com.velnevia.zhougongjiemeng.MyApplication;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.model.ResponseData;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.model.UserVO;
import com.velnevia.zhougongjiemeng.parse.JsonCallback;
import com.velnevia.zhougongjiemeng.utils.AESUtil;
import com.velnevia.zhougongjiemeng.utils.AccountConstants;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.utils.T;
import com.velnevia.zhougongjiemeng.widget.Topbar;
import com.velnevia.zhougongjiemeng.widget.ZEditText;
import com.velnevia.zhougongjiemeng.widget.ZTextView;
import com.velnevia.zhougongjiemeng.wxapi.Constant;
import com.velnevia.zhougongjiemeng.wxapi.WeiXin;
import com.velnevia.zhougongjiemeng.wxapi.WeiXinInfo;
import com.velnevia.zhougongjiemeng.wxapi.WeiXinToken;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements IUiListener {
    private Topbar login_topbar;
    private ZEditText emailEdit;
    private ZEditText pswEdit;
    private Button loginBtn;
    private ZTextView tv_regist;
    private ZTextView tv_forget_pwd;
    private CheckBox autoLoginBox;
    private Tencent mTencent;
    private UserInfo userInfo;
    /**
     * Created when the QQ token is read or in the WeChat profile callback; the QQ profile step
     * fills in the object made at the token step.
     */
    private UserServer userServerInfo;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        // Registration lets getAccessToken receive WeiXin events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        emailEdit = findViewById(R.id.et_username);
        pswEdit = findViewById(R.id.et_password);
        loginBtn = findViewById(R.id.bt_submit);
        tv_regist = findViewById(R.id.bt_regist);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        login_topbar = findViewById(R.id.login_topbar);
        autoLoginBox = findViewById(R.id.cb_login);
    }

    private void initData() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.showShort(LoginActivity.this, "忘记密码");
            }
        });
        login_topbar.setTopbarOnClickListener(new Topbar.TopbarOnClickListener() {
            @Override
            public void leftOnClick() {
                finish();
            }

            @Override
            public void rightOnClick() {

            }
        });
        tv_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注册事件
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        autoLoginBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only a static flag on MyApplication is changed here; nothing in this class
                    // reads it.
                    MyApplication.autoLogin = true;
                } else {
                    MyApplication.autoLogin = false;
                }
            }
        });
    }

    public void qqLogin(View view) {
        LoginByQQ();
    }

    public void weChatLogin(View view) {
        loginByWeiXin();
    }

    private void LoginByQQ() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在处理...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // A new Tencent instance is made each call, and this activity is passed as the listener,
        // so onComplete, onError or onCancel below receive the result.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, AccountConstants.QQ.SCOPE, this);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.hide();
            }
            // With a valid session, the SDK is logged out first so login always runs the full
            // authorization again.
            mTencent.logout(this);
            mTencent.login(this, AccountConstants.QQ.SCOPE, this);
        }
    }

    @Override
    public void onComplete(Object o) {
        hideDialog();
        // Must run first: getUserInfo builds its QQToken from the openid and access token set on
        // mTencent here.
        initOpenIdAndToken(o);
        getUserInfo();
    }

    @Override
    public void onError(UiError uiError) {
        hideDialog();
        Toast.makeText(getApplicationContext(), uiError.errorMessage, Toast.LENGTH_LONG).show();
        //QQ登录失败或拒绝登录
        setResult(1001);
        finish();
    }

    @Override
    public void onCancel() {
        hideDialog();
        //QQ登录失败或拒绝登录
        setResult(1001);
        finish();
    }

    private void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    private void initOpenIdAndToken(Object o) {
        // Expects openid, access_token and expires_in. If any is missing, the JSONException is
        // only printed, and userServerInfo is assigned only after all three reads succeed.
        JSONObject jsonObject = (JSONObject) o;
        try {
            String openId = jsonObject.getString("openid");
            String accessToken = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            userServerInfo = new UserServer();
            userServerInfo.setAccid(openId);
            mTencent.setOpenId(openId);
            mTencent.setAccessToken(accessToken, expires);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getUserInfo() {
        QQToken qqToken = mTencent.getQQToken();
        userInfo = new UserInfo(this, qqToken);
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject userInfoJson = (JSONObject) o;

                try {
                    String nickname = userInfoJson.getString("nickname");
                    String figureurl_qq_2 = userInfoJson.getString("figureurl_qq_2");
                    // The home id is fixed at 1, and the gender text is stored as QQ returns it.
                    userServerInfo.setHomeid(1);
                    userServerInfo.setSex(userInfoJson.getString("gender"));
                    userServerInfo.setUsername(nickname);
                    userServerInfo.setUserPhoto(figureurl_qq_2);
                    PrefUtils.saveUserServerInfo(userServerInfo);
                    setResult(1000);
                    finish();
                } catch (Exception e) {
                    // A missing profile field is only printed; no result is set and the screen
                    // stays open.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(UiError uiError) {
                // On error or cancel, the partly filled object from the token step is still saved.
                // Error returns 1001 and cancel returns 1002.
                PrefUtils.saveUserServerInfo(userServerInfo);
                setResult(1001);
                finish();
            }

            @Override
            public void onCancel() {
                PrefUtils.saveUserServerInfo(userServerInfo);
                setResult(1002);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Tencent SDK, which is how the QQ login outcome reaches
        // this listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            // Dismissed before super.onDestroy so the dialog's window is not left attached to a
            // destroyed activity.
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 微信登录
     */
    private void loginByWeiXin() {
        // WeChat authorization needs the WeChat app installed; otherwise a toast is shown and no
        // request is sent.
        if (!MyApplication.mWxApi.isWXAppInstalled()) {
            T.showShort(LoginActivity.this, "您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        //应用的作用域，获取个人信息
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.state = String.valueOf(System.currentTimeMillis());
        // The authorization code does not come back here; getAccessToken receives it later as a
        // WeiXin event.
        MyApplication.mWxApi.sendReq(req);
    }
    
    /**
     * Runs on the main thread. It trades the code for a token using the authorization_code grant,
     * then fetches the profile. Only onSuccess is overridden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAccessToken(final WeiXin login) {
        OkGo.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Constant.WECHAT_APPID
                + "&secret=" + Constant.WECHAT_SECRET
                + "&code=" + login.getCode()
                + "&grant_type=authorization_code")
                .execute(new JsonCallback<WeiXinToken>() {
                    @Override
                    public void onSuccess(WeiXinToken weiXinToken, Call call, Response response) {
                        //为了获取用户信息, 拉取用户信息
                        getWeiXinUserInfo(weiXinToken);
                    }
                });
    }

    public void getWeiXinUserInfo(WeiXinToken weiXinToken) {
        OkGo.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + weiXinToken.getAccess_token()
                + "&openid=" + weiXinToken.getOpenid())
                .execute(new JsonCallback<WeiXinInfo>() {
                    @Override
                    public void onSuccess(WeiXinInfo weiXinInfo, Call call, Response response) {
                        Log.i("WeiXinLogin", "昵称:" + weiXinInfo.getNickname());
                        Log.i("WeiXinLogin", "头像地址:" + weiXinInfo.getHeadimgurl());
                        String nickname = weiXinInfo.getNickname();
                        String headimgurl = weiXinInfo.getHeadimgurl();
                        userServerInfo = new UserServer();
                        userServerInfo.setAccid(weiXinInfo.getOpenid());
                        userServerInfo.setHomeid(1);
                        // A sex value of 1 maps to "男"; any other value maps to "女".
                        userServerInfo.setSex(weiXinInfo.getSex() == 1 ? "男" : "女");
                        userServerInfo.setUsername(nickname);
                        userServerInfo.setUserPhoto(headimgurl);
                        PrefUtils.saveUserServerInfo(userServerInfo);
                        setResult(1000);
                        finish();
                    }
                });
    }

    private void login() {
        // Both fields are lowercased before the check and before encryption.
        String accid = emailEdit.getText().toString().toLowerCase();
        String password = pswEdit.getText().toString().toLowerCase();
        String pwd = "";
        try {
            // If encryption throws, the exception is ignored and pwd stays empty.
            pwd = AESUtil.getInstance().encrypt(password);
        } catch (Exception e) {
        }

        // The emptiness check uses the plain lowercased password, not the encrypted one.
        if (accid.equals("") || password.equals("")) {
            T.showShort(this, "账号或密码不能为空");
            return;
        }
        showWaitingDialog("登录中...");
        PostRequest post = OkGo.post("http://forum.example/user/login")
                .params("accid", accid)
                .params("password", pwd);
        post.execute(new JsonCallback<ResponseData<UserVO>>() {

            @Override
            public void onSuccess(ResponseData<UserVO> userVOResponseData, Call call, Response response) {
                // On a failed response, the dialog is hidden and the user stays on this screen to
                // retry.
                if (userVOResponseData.isSuccess() == false) {
                    T.showShort(LoginActivity.this, "用户名或密码错误，登录失败");
                    hideWaitingDialog();
                    return;
                }
                // Stores the returned user, then starts MainActivity with NEW_TASK and CLEAR_TASK
                // so back does not return to login.
                UserServer vo = userVOResponseData.getData().getMyselfInfo();
                PrefUtils.saveUserServerInfo(vo);
                // 保存当前用户信息到preference中
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                hideWaitingDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                // The exception's text is shown as is in the toast.
                T.showShort(LoginActivity.this, "" + exception);
                hideWaitingDialog();
            }

        });
    }
}
