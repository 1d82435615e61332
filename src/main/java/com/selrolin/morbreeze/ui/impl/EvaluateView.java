/*
 * View contract with one callback taking a CommentDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.CommentDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface EvaluateView extends BaseView {
    void showComment(CommentDto result);
}
