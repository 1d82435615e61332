/*
 * View contract for a PostDto result or a no-argument empty case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.PostDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface PostView extends BaseView {
    void showPost(PostDto result);

    void showPostEmpty();
}
