package com.velnevia.zhougongjiemeng.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 *  打开或关闭软键盘的工具类
 */

public class KeyBoardUtils {

    /**
     *  打开软键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext){
        // The context must supply the input method service, because the result is used without a
        // null check.
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText,InputMethodManager.SHOW_FORCED);
        // 这个方法只有相互交换关闭和打开的状态才能成功打开关闭软键盘
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The view's window token is used here, so the EditText should be attached to a window.
        // Flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(mEditText .getWindowToken(), 0);
    }

    /**
     *  判断是否弹出软键盘
     */
    public static boolean isKeybordShow(Activity activity){
        // The keyboard covers the bottom of the window: it is shown when the visible part of the
        // window ends more than a quarter of the screen above the window's bottom.
        View rootView = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        if(rootView.getHeight() - visible.bottom > rootView.getHeight() / 4) {
           return true;
        }else{
            return false;
        }
    }

}
