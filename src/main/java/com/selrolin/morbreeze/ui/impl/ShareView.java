/*
 * One callback that hands the view a ShareFriendDto of friends to share with.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.ShareFriendDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface ShareView extends BaseView {

    void showShareFriends(ShareFriendDto dto);
}
