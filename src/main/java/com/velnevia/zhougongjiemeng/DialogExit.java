package com.velnevia.zhougongjiemeng;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Asks before leaving the app; MainActivity wires btn_exit and btn_cancel.
 */
public class DialogExit extends Dialog {

    public DialogExit(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
    }
}
