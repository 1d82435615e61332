/*
 * Lists point records with a title, a time and a signed point amount whose sign and colour come
 * from the record type.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.IntegralDto;
import com.syrator.garylianglib.util.data.ResUtil;

public class IntegralAdapter extends BaseQuickAdapter <IntegralDto.DataBean.ResultBean,BaseViewHolder>{
    public IntegralAdapter(){super(R.layout.item_integral);}
    public IntegralAdapter(Context context){
        super(R.layout.item_integral);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, IntegralDto.DataBean.ResultBean resultBean) {
        // Keeps this holder out of RecyclerView recycling, so its views are not reused for another
        // row.
        viewHolder.setIsRecyclable(false);
        viewHolder.setText(R.id.withdraw_status_tv,resultBean.getTitle());
        viewHolder.setText(R.id.withdraw_time_tv,resultBean.getCreateTime());
        //取出控件并设置点
        TextView tv_integal = viewHolder.getView(R.id.tv_integal);
        String point = "";
        int color = R.color.textcolor_1;
        // Type 1 gives "+" and color_c13b, and type 2 gives "-" with textcolor_1. Any other type
        // shows an empty string in textcolor_1. Example: type 2 with point 50 shows "-50".
        switch (resultBean.getType()){
            case 1:
                point = "+"+resultBean.getPoint();
                color=R.color.color_c13b;
                break;
            case 2:
                point = "-"+resultBean.getPoint();
                break;
                default:
                    break;
        }
      tv_integal.setText(point);
      tv_integal.setTextColor(ResUtil.getColor(color));
    }
}
