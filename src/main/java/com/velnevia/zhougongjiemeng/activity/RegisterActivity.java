/*
 * Collects account, password and nickname, checks them locally and posts them to the forum's
 * register endpoint. The waiting dialog spans from just before the request until either callback,
 * and the screen closes only when the server reports success.
 */
package com.velnevia.zhougongjiemeng.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.model.ResponseData;
import com.velnevia.zhougongjiemeng.model.UserVO;
import com.velnevia.zhougongjiemeng.parse.JsonCallback;
import com.velnevia.zhougongjiemeng.utils.AESUtil;
import com.velnevia.zhougongjiemeng.utils.T;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers an account on the forum server, then returns to login. The account and password are
 * lower-cased and the password encrypted, as LoginActivity does, so that login matches them.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        EditText etAccount = findViewById(R.id.et_account);
        EditText etPassword = findViewById(R.id.et_password);
        EditText etName = findViewById(R.id.et_name);
        findViewById(R.id.btn_register).setOnClickListener(v -> {
            // Only the nickname is trimmed; account and password keep surrounding spaces, so an
            // account typed as " Abc" is sent as " abc" and a password of spaces alone passes the
            // empty check.
            String accid = etAccount.getText().toString().toLowerCase();
            String password = etPassword.getText().toString().toLowerCase();
            String name = etName.getText().toString().trim();
            if (accid.isEmpty() || password.isEmpty() || name.isEmpty()) {
                T.showShort(this, "账号、密码和昵称都不能为空");
                return;
            }
            String pwd;
            // Encryption runs before the dialog appears, so if it throws the user sees only the
            // exception text and nothing is sent.
            try {
                pwd = AESUtil.getInstance().encrypt(password);
            } catch (Exception e) {
                T.showShort(this, "" + e);
                return;
            }
            showWaitingDialog("注册中...");
            OkGo.post("http://forum.example/user/register")
                    .params("accid", accid)
                    .params("password", pwd)
                    .params("username", name)
                    .execute(new JsonCallback<ResponseData<UserVO>>() {
                        @Override
                        public void onSuccess(ResponseData<UserVO> data, Call call, Response response) {
                            hideWaitingDialog();
                            // The server can answer normally yet refuse; its message is shown and
                            // the screen stays open for another try.
                            if (!data.isSuccess()) {
                                T.showShort(RegisterActivity.this, data.getMsg());
                                return;
                            }
                            T.showShort(RegisterActivity.this, "注册成功，请登录");
                            // finish() returns to whichever screen started this one; the new
                            // account is not logged in here.
                            finish();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            hideWaitingDialog();
                            T.showShort(RegisterActivity.this, "" + e);
                        }
                    });
        });
    }
}
