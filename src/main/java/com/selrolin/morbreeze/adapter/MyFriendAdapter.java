/*
 * Lists invited friends with a level label, a join time, a mobile number and an avatar. loadAvatar
 * and setLevelText turn the raw fields into view content.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.MyFriendsDto;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.data.ResUtil;

public class MyFriendAdapter extends BaseQuickAdapter<MyFriendsDto.DataBean.PageDTOBean.ResultBean, BaseViewHolder> {

    Context context;

    public MyFriendAdapter(Context context) {
        super(R.layout.layout_item_my_friend);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendsDto.DataBean.PageDTOBean.ResultBean item) {
        TextView tv_level = helper.getView(R.id.tv_friend_level);

        setLevelText(tv_level,  item.getLevel());

        helper.setText(R.id.tv_friend_time, item.getCreateTime());
        helper.setText(R.id.tv_friend_phone, item.getMobile());

        loadAvatar((ImageView) helper.getView(R.id.iv_friend), item.getAvatar());

    }

    private void loadAvatar(ImageView view, String avatar) {
        // A null avatar skips Glide and shows the default header directly. A non-null URL shows
        // that same drawable while loading and if loading fails.
        if (avatar != null) {
            GlideApp.with(context).load(avatar).
                    placeholder(R.drawable.selrolin_default_header).
                    error(R.drawable.selrolin_default_header).into(view);
        } else {
            view.setImageResource(R.drawable.selrolin_default_header);
        }

    }

    private void setLevelText(TextView tv,int level){
        String levelStr="";
        // Levels 1 to 4 map to mine_tab_61 through mine_tab_64. Any other level sets the text to
        // an empty string.
        switch (level){
            case 1:
                levelStr=ResUtil.getString(R.string.mine_tab_61);
                break;
            case 2:
                levelStr=ResUtil.getString(R.string.mine_tab_62);
                break;
            case 3:
                levelStr=ResUtil.getString(R.string.mine_tab_63);
                break;
            case 4:
                levelStr=ResUtil.getString(R.string.mine_tab_64);
                break;
        }
        tv.setText(levelStr);
    }
}
