/*
 * AppCompatEditText subclass that adds no behaviour; it declares only the constructor used when
 * inflating from XML.
 */
package com.velnevia.zhougongjiemeng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class ZEditText extends AppCompatEditText {

    public ZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
