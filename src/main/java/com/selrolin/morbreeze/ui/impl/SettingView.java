/*
 * Callbacks for update details, cache clearing, account clearing and logout, added to BaseView.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.UpdateDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface SettingView extends BaseView {

    void showUpdate(UpdateDto dto);

    void onCacheCleared();

    void onAccountCleared();

    void logout();
}
