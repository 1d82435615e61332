/*
 * View contract with a message string, a loading show and hide pair, and no-argument success and
 * error outcomes.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface RetrievePasswordView extends BaseView {
    void showRetrieveMessage(String message);

    void showRetrieveLoading();

    void hideRetrieveLoading();

    void showRetrieveSuccess();

    void showRetrieveError();
}
