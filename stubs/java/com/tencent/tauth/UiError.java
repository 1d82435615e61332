// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by any registry). QQ sharing needs the
// QQ app and Tencent's open platform, which cannot be had here: it answers as a phone without QQ would.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
