/*
 * View contract for ClassifyDto and GoodByClassDto results, each with its own callback, plus
 * no-argument empty and error cases.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.ClassifyDto;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface ClassifyView extends BaseView {
    void showClassify(ClassifyDto result);

    void showGoodsByClass(GoodByClassDto result);

    void showClassifyEmpty();

    void showClassifyError();
}
