/*
 * View contract with one callback taking a MyFriendsDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.MyFriendsDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface MyFriendView extends BaseView {
    void showMyFriends(MyFriendsDto result);
}
