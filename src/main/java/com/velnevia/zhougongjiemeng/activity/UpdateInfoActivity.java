/*
 * Edits the stored user's nickname and sex. The form starts from the PrefUtils copy, the top bar's
 * right button posts the changes, and only after the server accepts them is the returned user
 * saved back to PrefUtils, so the local copy follows the server's answer rather than the form.
 */
package com.velnevia.zhougongjiemeng.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lzy.okgo.OkGo;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.model.ResponseData;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.model.UserVO;
import com.velnevia.zhougongjiemeng.parse.JsonCallback;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.utils.T;
import com.velnevia.zhougongjiemeng.widget.Topbar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改资料: the stored user's name and sex, saved on the forum server and then in PrefUtils.
 */
public class UpdateInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        // The stored user is read once and captured by the listeners below; its accid identifies
        // the account in the update request.
        UserServer user = PrefUtils.getUserServerInfo();
        EditText etName = findViewById(R.id.et_name);
        // Only the female button is kept: the sex sent is 女 when it is checked and 男 otherwise,
        // matching how the form is filled from the stored value.
        RadioButton rbFemale = findViewById(R.id.rb_female);
        etName.setText(user.getUsername());
        ((RadioButton) findViewById("女".equals(user.getSex()) ? R.id.rb_female : R.id.rb_male)).setChecked(true);
        ((Topbar) findViewById(R.id.topbar)).setTopbarOnClickListener(new Topbar.TopbarOnClickListener() {
            @Override
            public void leftOnClick() {
                finish();
            }

            @Override
            public void rightOnClick() {
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    T.showShort(UpdateInfoActivity.this, "昵称不能为空");
                    return;
                }
                showWaitingDialog("保存中...");
                OkGo.post("http://forum.example/user/update")
                        .params("accid", user.getAccid())
                        .params("username", name)
                        .params("sex", rbFemale.isChecked() ? "女" : "男")
                        .execute(new JsonCallback<ResponseData<UserVO>>() {
                            @Override
                            public void onSuccess(ResponseData<UserVO> data, Call call, Response response) {
                                hideWaitingDialog();
                                // On a refusal the server's message is shown, nothing is stored
                                // and the screen stays open.
                                if (!data.isSuccess()) {
                                    T.showShort(UpdateInfoActivity.this, data.getMsg());
                                    return;
                                }
                                // The saved user comes from the response's getMyselfInfo(), not
                                // from the form, so what the server returns is what later reads of
                                // PrefUtils get.
                                PrefUtils.saveUserServerInfo(data.getData().getMyselfInfo());
                                finish();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                hideWaitingDialog();
                                T.showShort(UpdateInfoActivity.this, "" + e);
                            }
                        });
            }
        });
    }
}
