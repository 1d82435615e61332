/*
 * View contract with one no-argument callback, showInviteCode.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface InviteCodeView extends BaseView {
    void showInviteCode();
}
