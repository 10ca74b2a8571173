/*
 * Title bar built in code. The constructor reads the title and button texts from the Topbar
 * styleable, adds a centred title and two buttons pinned to the left and right edges, and routes
 * their clicks to an optional listener. Each click reads the listener when it fires, so the
 * listener can be set at any time after construction. Only the XML-inflation constructor exists,
 * so the bar is meant to be declared in layouts.
 */
package com.velnevia.zhougongjiemeng.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevia.zhougongjiemeng.R;

/**
 * A title bar with a left and a right button; a button without text is hidden.
 */
public class Topbar extends RelativeLayout {

    /**
     * Once a listener is set, leftOnClick fully replaces the default close of the screen.
     */
    public interface TopbarOnClickListener {
        void leftOnClick();

        void rightOnClick();
    }

    private final Button leftButton;
    private final Button rightButton;
    private final TextView titleView;
    /**
     * Null until setTopbarOnClickListener; while null, the right button does nothing.
     */
    private TopbarOnClickListener listener;

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once for the title and both button texts, then recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Topbar);
        setBackgroundResource(R.color.colorPrimary);
        titleView = new TextView(context);
        // Fixed ids let code and tests find the title and buttons with findViewById, as the test
        // does with topbar_left.
        titleView.setId(R.id.topbar_title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        // getString gives null when the attribute is missing, which leaves the title empty.
        titleView.setText(a.getString(R.styleable.Topbar_topbarTitle));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        leftButton = addButton(context, a.getString(R.styleable.Topbar_leftText), ALIGN_PARENT_LEFT, R.id.topbar_left);
        rightButton = addButton(context, a.getString(R.styleable.Topbar_rightText), ALIGN_PARENT_RIGHT, R.id.topbar_right);
        // Recycled only after the last read from a; a recycled TypedArray must not be read again.
        a.recycle();
        // Without a listener the left button closes the screen.
        leftButton.setOnClickListener(v -> {
            if (listener != null) listener.leftOnClick();
            else if (context instanceof Activity) ((Activity) context).finish();
        });
        rightButton.setOnClickListener(v -> {
            if (listener != null) listener.rightOnClick();
        });
    }

    /**
     * Adds a transparent button with white text at the given parent edge, centred vertically, and
     * hides it when the text is null or empty.
     */
    private Button addButton(Context context, String text, int rule, int id) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        // GONE, so a hidden button takes no space; nothing changes button text or visibility after
        // construction.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(button, params);
        return button;
    }

    /**
     * Changes only the title; button texts and visibility stay as set at construction.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTopbarOnClickListener(TopbarOnClickListener listener) {
        this.listener = listener;
    }
}
