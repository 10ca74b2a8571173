// Stand-in for the QQ sign-in SDK: QQ is not available here, so sign-in always reports an error.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError e);

    void onCancel();
}
