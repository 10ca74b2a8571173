package com.velnevia.zhougongjiemeng;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * The privacy agreement shown on first launch; MainActivity fills weixin_tips and wires the
 * buttons.
 */
public class AppUserDialog extends Dialog {

    public AppUserDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user);
    }
}
