/*
 * View contract with a single callback, showAbout, taking an AbousDto.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AbousDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface AboutView extends BaseView {
    void showAbout(AbousDto result);
}
