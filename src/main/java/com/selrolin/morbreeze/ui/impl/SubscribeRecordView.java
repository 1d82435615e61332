/*
 * One callback that hands the view a SubscribeRecordDto of records to display.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.SubscribeRecordDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface SubscribeRecordView extends BaseView {

    void showSubscribeRecords(SubscribeRecordDto dto);
}
