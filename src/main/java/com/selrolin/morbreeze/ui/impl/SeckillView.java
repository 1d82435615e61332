/*
 * View contract with two callbacks, one taking a SeckillDto and the other a SeckillListDto.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.SeckillDto;
import com.selrolin.morbreeze.model.SeckillListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface SeckillView extends BaseView {
    void showSeckill(SeckillDto result);

    void showSeckillList(SeckillListDto result);
}
