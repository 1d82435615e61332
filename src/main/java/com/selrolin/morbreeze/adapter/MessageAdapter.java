/*
 * Lists messages with an issue time, a title and a rich-text subtitle, and forwards taps on type-1
 * messages to the OnClickListener set through setOnClickListener2.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.MessageDto;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;

public class MessageAdapter extends BaseQuickAdapter<MessageDto.DataBean.ResultBean, BaseViewHolder> {


    OnClickListener onClickListener;

    public void setOnClickListener2(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MessageAdapter() {
        super(R.layout.item_msgdetail);

    }

    public MessageAdapter(Context context) {
        super(R.layout.item_msgdetail);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, MessageDto.DataBean.ResultBean item) {
        // Keeps this holder out of recycling, so each row keeps its own views and click handlers.
        viewHolder.setIsRecyclable(false);
        viewHolder.setText(R.id.time, item.getIssueTime());
        viewHolder.setText(R.id.title_tv, item.getTitle());
        XRichText xRichText = viewHolder.getView(R.id.content_tv);
        // Any exception from rendering the subtitle is logged and binding carries on, so the time
        // and title stay set and the click handlers below are still attached.
        try {
            xRichText.text(item.getSubtitle());
        } catch (Exception e) {
            L.e("lgh", e.toString());
        }

        // Only items of type 1 react to taps. For other types the handler is attached but does
        // nothing.
        viewHolder.itemView.findViewById(R.id.carview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == item.getType()) {
                    onClickListener.onMessageClick(item);
                }
            }
        });

        // Taps on content_tv report the same item, with the same type-1 check as the card.
        viewHolder.itemView.findViewById(R.id.content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == item.getType()) {
                    onClickListener.onMessageClick(item);
                }
            }
        });
    }

    public interface OnClickListener {
        void onMessageClick(MessageDto.DataBean.ResultBean resultBean);
    }
}
