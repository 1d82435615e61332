/*
 * Callbacks delivering avatar and user info objects, plus notice that edited user info was saved.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AvatarDto;
import com.selrolin.morbreeze.model.UserDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface UserView extends BaseView {

    void showAvatar(AvatarDto dto);

    void showUserInfo(UserDto dto);

    void onUserInfoSaved();
}
