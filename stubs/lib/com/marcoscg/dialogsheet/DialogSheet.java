// Stand-in for the DialogSheet library: a small working replacement with only the members this app calls.
package com.marcoscg.dialogsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogSheet {

    public interface OnPositiveClickListener {
        void onClick(View v);
    }

    private final Context context;
    private final BottomSheetDialog dialog;
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout customContainer;
    private final Button positiveButton;
    private View inflatedView;
    private boolean coloredNavigationBar;
    private int backgroundColor = Color.WHITE;

    public DialogSheet(Context context) {
        this.context = context;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(backgroundColor);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(0, pad / 2, 0, 0);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        customContainer = new LinearLayout(context);
        customContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(customContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        blp.gravity = Gravity.END;
        root.addView(positiveButton, blp);

        dialog = new BottomSheetDialog(context);
        dialog.setContentView(root);
    }

    public DialogSheet setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public DialogSheet setTitle(int resId) {
        return setTitle(context.getString(resId));
    }

    public DialogSheet setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public DialogSheet setBackgroundColor(int color) {
        backgroundColor = color;
        root.setBackgroundColor(color);
        return this;
    }

    public DialogSheet setColoredNavigationBar(boolean colored) {
        coloredNavigationBar = colored;
        return this;
    }

    public DialogSheet setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogSheet setPositiveButton(int textResId, final OnPositiveClickListener listener) {
        positiveButton.setText(textResId);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public DialogSheet setView(int layoutResId) {
        customContainer.removeAllViews();
        inflatedView = LayoutInflater.from(context).inflate(layoutResId, customContainer, false);
        customContainer.addView(inflatedView);
        return this;
    }

    public View getInflatedView() {
        return inflatedView;
    }

    public void show() {
        Window window = dialog.getWindow();
        if (coloredNavigationBar && window != null && Build.VERSION.SDK_INT >= 21) {
            window.setNavigationBarColor(backgroundColor);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
