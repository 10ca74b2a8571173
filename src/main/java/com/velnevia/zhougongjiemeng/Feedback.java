/*
 * Sends the user's typed feedback to the forum server in one POST and closes the screen once an
 * answer comes back. The send button trims the text, refuses an empty message with a toast, then
 * shows BaseActivity's waiting dialog before the request; both callbacks hide that dialog first,
 * so it does not stay up after an answer or a failure.
 */
package com.velnevia.zhougongjiemeng;

import android.os.Bundle;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.velnevia.zhougongjiemeng.activity.BaseActivity;
import com.velnevia.zhougongjiemeng.model.ResponseData;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.parse.JsonCallback;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.utils.T;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈: the text goes to the forum server.
 */
public class Feedback extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = etFeedback.getText().toString().trim();
            if (content.isEmpty()) {
                T.showShort(this, "请输入反馈内容");
                return;
            }
            // With no stored user the accid parameter goes out as an empty string, so feedback can
            // be sent without logging in.
            UserServer user = PrefUtils.getUserServerInfo();
            showWaitingDialog("提交中...");
            OkGo.post("http://forum.example/feedback/add")
                    .params("accid", user != null ? user.getAccid() : "")
                    .params("content", content)
                    .execute(new JsonCallback<ResponseData<Object>>() {
                        @Override
                        public void onSuccess(ResponseData<Object> data, Call call, Response response) {
                            hideWaitingDialog();
                            T.showShort(Feedback.this, "感谢您的反馈");
                            // The screen closes on any parsed answer; onError keeps it open with
                            // the text in place so it can be sent again.
                            finish();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            hideWaitingDialog();
                            T.showShort(Feedback.this, "提交失败，请稍后再试");
                        }
                    });
        });
    }
}
