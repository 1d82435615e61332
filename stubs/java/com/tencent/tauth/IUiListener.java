// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by any registry). QQ sharing needs the
// QQ app and Tencent's open platform, which cannot be had here: it answers as a phone without QQ would.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
