/*
 * View contract with a CarInfoDto result plus message, error, added and removed callbacks.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.CarInfoDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface CarView extends BaseView {
    void showCarInfo(CarInfoDto result);

    void showCarMessage(String message);

    void showCarError(String error);

    void showCarAdded();

    void showCarRemoved();
}
