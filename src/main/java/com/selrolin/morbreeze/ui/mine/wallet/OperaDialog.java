/*
 * Presents a dialog at the bottom of the screen that lists bank cards and reports the one the user
 * taps. Callers set the title text, card list, highlighted position and listener before the dialog
 * is first shown, because onCreate reads those fields once to fill the title and the BankAdapter.
 * A tap moves the highlight, builds a label from the bank name and card, and passes label, item
 * and index to the listener before dismissing. The close area also dismisses.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.adapter.BankAdapter;
import com.selrolin.morbreeze.model.BankListDto;

import java.util.List;

public class OperaDialog extends Dialog {

    private Context mContext;

    public interface OnClickListener {
        void onBankSelected(String content, BankListDto.DataBean bankBean, int position);
    }


    /**
     * May stay null; a tap then only moves the highlight and dismisses.
     */
    OnClickListener listener;

    @BindView(R.id.close_ll)
    LinearLayout closeLl;
    @BindView(R.id.reply_ll)
    RelativeLayout replyLl;

    public void setListener(OnClickListener listener) {
        this.listener = listener;

    }

    @BindView(R.id.tittle_tv)
    TextView tittleTv;

    private String text;

 @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list is handed to the adapter. The click handler indexes it with the adapter
     * position, so it must match the adapter's data.
     */
    private List<BankListDto.DataBean> dataList;
    public BankAdapter adapter;

    /**
     * Index highlighted when the list first appears; setPosition must set it before onCreate runs.
     */
    private int position;

    public OperaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_dialog_input);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);//外部点击取消


        //设置窗口大小及位置
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        lp.x = 0; //设置x坐标
        lp.y = 0; //设置y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        // A fixed height in pixels, not scaled by density, while the width fills the screen. With
        // bottom gravity the dialog sits on the screen's lower edge.
        lp.height = 720;
        win.setAttributes(lp);


        win.setGravity(Gravity.BOTTOM);

        adapter = new BankAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The stored position is passed before data is loaded, so the first draw already marks it.
        // If dataList is null the list stays empty and no row can be tapped.
        adapter.setIndex(position);
        if(dataList!=null){
            adapter.setNewData(dataList);
        }

        tittleTv.setText(text);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Moves the highlight to the tapped row and redraws the whole list, since the row
                // marked before also changes.
                OperaDialog.this.adapter.setIndex(position);
                OperaDialog.this.adapter.notifyDataSetChanged();
                if (listener != null) {
                    BankListDto.DataBean bankBean = dataList.get(position);
                    String bankCard = bankBean.getBankCard();
                    // The label is the bank name alone when the card is null. Otherwise the last 4
                    // card digits are appended, so "Bank" with card "1234567890" gives
                    // "Bank(7890)". A card shorter than 4 characters is appended whole.
                    String etContent = bankCard == null ? bankBean.getBankCode().getBankname() : bankBean.getBankCode().getBankname() + "(" + bankCard.substring(Math.max(0, bankCard.length() - 4)) + ")";
                    listener.onBankSelected(etContent, bankBean, position);
                }
                dismiss();
            }
        });


    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @OnClick({R.id.close_ll})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_ll:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDataList(List<BankListDto.DataBean> name) {
        dataList = name;

    }

    public void setPosition(int position) {
        this.position = position;
    }
}
