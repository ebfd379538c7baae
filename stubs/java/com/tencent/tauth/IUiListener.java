// A stand-in for the QQ open SDK (com.tencent.tauth): the listener of a QQ sign-in.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
