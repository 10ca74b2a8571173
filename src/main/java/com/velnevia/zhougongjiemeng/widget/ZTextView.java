/*
 * AppCompatTextView subclass that adds no behaviour; it declares only the constructor used when
 * inflating from XML.
 */
package com.velnevia.zhougongjiemeng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's clickable text.
 */
public class ZTextView extends AppCompatTextView {

    public ZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
