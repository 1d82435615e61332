/*
 * View contract for NounDto and PostDetailDto results, each with its own callback, plus
 * no-argument empty and error cases.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.NounDto;
import com.selrolin.morbreeze.model.PostDetailDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface CommunityDetailView extends BaseView {
    void showNoun(NounDto nounDto);

    void showPostDetail(PostDetailDto postDetailDto);

    void showDetailEmpty();

    void showDetailError();
}
