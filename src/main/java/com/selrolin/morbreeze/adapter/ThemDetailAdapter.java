/*
 * Binds comment rows for a theme: author name, time and content, an avatar, a like button whose
 * background follows the like status, and a nested list of replies. Like, reply and check taps go
 * to listeners set through the two setters and are skipped while a listener is null. Whether the
 * reply list or the check link is shown depends on the item's check flag at bind time.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.NounDto;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

import java.util.List;

public class ThemDetailAdapter extends BaseQuickAdapter<NounDto.DataBean.ResultBean, BaseViewHolder> {
    private OnReplyClickLiner replyClickListener;
    public OnPraiseClickListener praiseClickListener;

    public interface OnPraiseClickListener {
        void onPraise(int id, int likestatus, int position);
    }

    public interface OnReplyClickLiner {
        void onReply(NounDto.DataBean.ResultBean bean);

        void onCheck(NounDto.DataBean.ResultBean bean);
    }

    public void setPraiseClickListener(OnPraiseClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    public void setReplyClickListener(OnReplyClickLiner replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    Context context;

    public ThemDetailAdapter(Context context) {
        super(R.layout.layout_item_them);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NounDto.DataBean.ResultBean item) {
        helper.setText(R.id.name_tv, item.getUsername());
        helper.setText(R.id.special_name_tv, item.getTime());
        helper.setText(R.id.tv_content, item.getContent());
        final ImageView headerTv = helper.itemView.findViewById(R.id.header_iv);
        final LinearLayout replyLl = helper.itemView.findViewById(R.id.reply_ll);
        final ImageView praiseTv = helper.itemView.findViewById(R.id.praise_tv);
        final TextView checkTv = helper.itemView.findViewById(R.id.check_tv);


        praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (praiseClickListener != null) {
                    // Sends the item id, its like status as it stands at tap time, and the row's
                    // current position.
                    praiseClickListener.onPraise(item.getId(), item.getLikestatus(), helper.getPosition());
                }
            }
        });
        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    replyClickListener.onCheck(item);
                }
            }
        });
        replyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    replyClickListener.onReply(item);
                }
            }
        });


        loadAvatar(item.getAvatar(), headerTv);
        // Status 0 shows the not-liked drawable; any other value shows the liked one.
        if (item.getLikestatus() == 0) {
            helper.setBackgroundRes(R.id.praise_tv, R.drawable.btn_post_like_n);
        } else {
            helper.setBackgroundRes(R.id.praise_tv, R.drawable.btn_post_like_s);
        }

        // A new reply adapter and a new LinearLayoutManager are created on every bind and attached
        // to the nested RecyclerView.
        ThemReplyAdapter themReplyAdapter = new ThemReplyAdapter(context);
        RecyclerView rv = helper.getView(R.id.reply_rv);


        // The list is used directly, so each item must carry a non-null reply list.
        List<NounDto.DataBean.ResultBean.ReplyDTOSBean> replyDTOSBeans = item.getReplyDTOS();
        // With an empty reply list both are hidden, so a recycled row shows no other row's replies.
        if(!replyDTOSBeans.isEmpty()){
            // With replies present, the check flag chooses between the expanded list and a check
            // link. The link text formats the reply count, so 3 replies fill mine_tab_145 with
            // "3".
            if (item.isCheck()) {
                checkTv.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
            } else {
                checkTv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }
            checkTv.setText(FormatUtils.format(R.string.mine_tab_145,("" + replyDTOSBeans.size())));
        } else {
            checkTv.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }

        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(themReplyAdapter);
        themReplyAdapter.setNewData(replyDTOSBeans);
    }

    private void loadAvatar(String avatar, ImageView headerTv) {
        // TextUtils.isEmpty is true for null or "", and in that case the default header is set
        // directly without Glide. Other URLs load as a circle, with the same default used as
        // fallback.
        if (TextUtils.isEmpty(avatar)) {
            headerTv.setImageResource(R.drawable.selrolin_default_header);
        } else {
            GlideUtil.setImageCircle(context, avatar, headerTv, R.drawable.selrolin_default_header);
        }
    }

}
