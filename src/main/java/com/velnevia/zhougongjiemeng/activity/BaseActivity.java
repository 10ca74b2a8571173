package com.velnevia.zhougongjiemeng.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that can show a waiting dialog while it talks to the server.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog waitingDialog;

    public void showWaitingDialog(String message) {
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(this);
            waitingDialog.setCanceledOnTouchOutside(false);
        }
        waitingDialog.setMessage(message);
        waitingDialog.show();
    }

    public void hideWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }
}
