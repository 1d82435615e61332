/*
 * One callback telling the view its signature was saved.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface SignatureView extends BaseView {

    void onSignatureSaved();
}
