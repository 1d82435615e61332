/*
 * Binds each reply of a topic to an item_them_reply row: user name, time, content, a colored reply
 * line and a round avatar. convert fills the text fields, builds the reply line as a span, then
 * hands the avatar URL to loadAvatar.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.NounDto;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class ThemReplyAdapter extends BaseQuickAdapter<NounDto.DataBean.ResultBean.ReplyDTOSBean, BaseViewHolder> {
    /**
     * Context given by the caller; loadAvatar passes it to GlideUtil, while convert reads strings
     * and colors through the base class's mContext.
     */
    Context context;

    public ThemReplyAdapter(Context context) {
        super(R.layout.item_them_reply);
        this.context =context;

    }

    @Override
    protected void convert(BaseViewHolder helper, NounDto.DataBean.ResultBean.ReplyDTOSBean item) {
        helper.setText(R.id.name_tv,item.getUsername());
        helper.setText(R.id.special_name_tv,item.getTime());
        helper.setText(R.id.tv_content,item.getContent());
        // The line is the prefix string resource, then the reply name, then a colon, so a reply
        // name of "Tom" gives prefix + "Tom:"; only characters 0 and 1, from the prefix, get the
        // color.
        String name2TV = mContext.getString(R.string.mine_tab_144)+item.getReplyname()+":";
        SpannableString sp = new SpannableString(name2TV);
        ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_007a));
        sp.setSpan(fcs, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ImageView headerTv = helper.itemView.findViewById(R.id.header_iv);
        TextView tv = helper.itemView.findViewById(R.id.tv_replay);
        tv.setText(sp);
        loadAvatar(item.getAvatar(),headerTv);
    }

    private void loadAvatar(String avatar, ImageView headerTv) {
        // A null or empty URL shows the default header directly; otherwise GlideUtil loads a
        // circular image, with the default header resource passed along.
        if (TextUtils.isEmpty(avatar)) {
            headerTv.setImageResource(R.drawable.selrolin_default_header);
        } else {
            GlideUtil.setImageCircle(context,avatar,headerTv,R.drawable.selrolin_default_header);
        }
    }
}
