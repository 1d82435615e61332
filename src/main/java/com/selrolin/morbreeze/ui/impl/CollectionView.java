/*
 * View contract with a CollectionDto result, an error carrying a message and an int code, and an
 * empty case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.CollectionDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface CollectionView extends BaseView {
    void showCollection(CollectionDto result);

    void showCollectionError(String message, int errorCode);

    void showCollectionEmpty();
}
