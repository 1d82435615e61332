/*
 * View contract with three result callbacks, for a CommunityListDto, a DissertationDto and an
 * AvatarsDto, and two no-argument callbacks for the empty and error cases.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.CommunityListDto;
import com.selrolin.morbreeze.model.DissertationDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface CommunityView extends BaseView {
    void showCommunityList(CommunityListDto dto);

    void showDissertation(DissertationDto dto);

    void showCommunityAvatar(AvatarsDto dto);

    void showCommunityEmpty();

    void showCommunityError();
}
