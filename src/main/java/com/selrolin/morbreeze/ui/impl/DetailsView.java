/*
 * View contract with one callback taking a DetailsDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.DetailsDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface DetailsView extends BaseView {
    void showDetails(DetailsDto result);
}
