/*
 * View contract with one callback that receives an AftersaleListDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AftersaleListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface AftersaleListView extends BaseView {
    void showAftersaleList(AftersaleListDto result);
}
