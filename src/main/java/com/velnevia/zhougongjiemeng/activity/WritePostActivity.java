/*
 * Publishes a new forum post as the stored user from the top bar's right button and reports
 * RESULT_OK to the screen that started it on success. The left button discards the draft by
 * closing, and a failed request keeps the text in the field.
 */
package com.velnevia.zhougongjiemeng.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.model.ResponseData;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.parse.JsonCallback;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.utils.T;
import com.velnevia.zhougongjiemeng.widget.Topbar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发帖: the text is posted as the stored user, in the user's homeid as the forum tab uses it.
 */
public class WritePostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_post);
        EditText etContent = findViewById(R.id.et_content);
        ((Topbar) findViewById(R.id.topbar)).setTopbarOnClickListener(new Topbar.TopbarOnClickListener() {
            @Override
            public void leftOnClick() {
                finish();
            }

            @Override
            public void rightOnClick() {
                // The text is checked before the user, so an empty post gets the content message
                // even when nobody is logged in.
                String content = etContent.getText().toString().trim();
                UserServer user = PrefUtils.getUserServerInfo();
                if (content.isEmpty()) {
                    T.showShort(WritePostActivity.this, "内容不能为空");
                    return;
                }
                if (user == null) {
                    T.showShort(WritePostActivity.this, "请先登录");
                    return;
                }
                showWaitingDialog("发布中...");
                OkGo.post("http://forum.example/post/addPost")
                        .params("accid", user.getAccid())
                        .params("homeid", user.getHomeid().intValue())
                        .params("content", content)
                        .execute(new JsonCallback<ResponseData<Object>>() {
                            @Override
                            public void onSuccess(ResponseData<Object> data, Call call, Response response) {
                                hideWaitingDialog();
                                // setResult has to come before finish() for the caller to receive
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                hideWaitingDialog();
                                T.showShort(WritePostActivity.this, "" + e);
                            }
                        });
            }
        });
    }
}
