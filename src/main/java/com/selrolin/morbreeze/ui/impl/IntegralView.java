/*
 * View contract with one callback taking an IntegralDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.IntegralDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface IntegralView extends BaseView {
    void showIntegral(IntegralDto result);
}
