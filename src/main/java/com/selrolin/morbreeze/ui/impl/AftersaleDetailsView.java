/*
 * View contract with one callback that receives an AftersaleDetailsDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AftersaleDetailsDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface AftersaleDetailsView extends BaseView {
    void showAftersaleDetails(AftersaleDetailsDto result);
}
