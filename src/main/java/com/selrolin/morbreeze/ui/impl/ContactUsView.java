/*
 * View contract with one callback taking a ContactUsDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.ContactUsDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface ContactUsView extends BaseView {
    void showContactUs(ContactUsDto result);
}
