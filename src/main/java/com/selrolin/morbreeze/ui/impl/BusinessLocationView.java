/*
 * View contract that receives a Location result or a no-argument empty case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.Location;
import com.syrator.garylianglib.util.base.BaseView;

public interface BusinessLocationView extends BaseView {
    void showLocation(Location result);

    void showLocationEmpty();
}
