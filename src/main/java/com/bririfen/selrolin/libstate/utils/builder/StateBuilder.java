/*
 * Switches one screen between loading, content and error or empty placeholders. It toggles the
 * content view passed in, plus the placeholder views it looks up by id in the activity (ll_nodata,
 * wave_loading, iv_placeholder_image, tv_placeholder_tip). All the work happens in the
 * constructor, so each state change means building a new instance. The activity's layout must
 * contain those four ids.
 */
package com.bririfen.selrolin.libstate.utils.builder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririfen.selrolin.libstate.R;
import com.syrator.garylianglib.util.cusview.Wave;

public class StateBuilder {
    Activity activity;
    LinearLayout llNodata;
    Wave loadingView;
    ImageView ivPlaceholderImage;
    TextView tvPlaceholderTip;

    public StateBuilder(Activity activity,int type, View loadSuccessView){
        this.activity = activity;
        llNodata = activity.findViewById(R.id.ll_nodata);
        loadingView = activity.findViewById(R.id.wave_loading);
        ivPlaceholderImage = activity.findViewById(R.id.iv_placeholder_image);
        tvPlaceholderTip = activity.findViewById(R.id.tv_placeholder_tip);
        // Type values: 0 loading, 1 content, 2 no network, 3 empty data, 4 interface error. Any
        // other value matches no case and leaves every view as it was.
        switch (type){
            case 0:
                //加载中
                showNoData(loadSuccessView);
                break;
            case 1:
                //成功
                showContent(loadSuccessView);
                break;
            case 2:
                //网络错误
                showError(type,loadSuccessView);
                break;
            case 3:
                //空数据
                showError(type,loadSuccessView);
                break;
            case 4:
                //接口错误/加载失败
                showError(type,loadSuccessView);
                break;

        }
    }

    private void showNoData(View loadSuccessView) {
        loadSuccessView.setVisibility(View.GONE);//内容不显示
        llNodata.setVisibility(View.VISIBLE);//占位UI显示
        loadingView.setVisibility(View.VISIBLE);//loading显示
        // Tip and image are hidden so that only the loading wave shows inside the placeholder.
        tvPlaceholderTip.setVisibility(View.GONE);
        ivPlaceholderImage.setVisibility(View.GONE);
    }

    private void showContent(View loadSuccessView) {
        loadSuccessView.setVisibility(View.VISIBLE);//内容显示
        llNodata.setVisibility(View.GONE);//占位UI隐藏
        loadingView.setVisibility(View.GONE);//loading隐藏
        tvPlaceholderTip.setVisibility(View.VISIBLE);
        ivPlaceholderImage.setVisibility(View.VISIBLE);
    }

    private void showError(int type,View loadSuccessView) {
        loadSuccessView.setVisibility(View.GONE);//内容不显示
        llNodata.setVisibility(View.VISIBLE);//占位UI显示
        loadingView.setVisibility(View.GONE);//loading隐藏
        tvPlaceholderTip.setVisibility(View.VISIBLE);
        ivPlaceholderImage.setVisibility(View.VISIBLE);
        // Image and text are set after visibility, so an error state always replaces whatever a
        // previous error state showed.
        setView(type);
    }

    private void setView(int type){
        // The defaults hold the no-data image and the network-abnormal text. Cases 2 and 4 change
        // only the text, so both keep the default image, while case 3 swaps both. For example,
        // type 2 ends with libstate_ic_no_data and libstate_no_network.
        int imgRes = R.drawable.libstate_ic_no_data;
        String text = activity.getResources().getString(R.string.libstate_network_abnormal);
        switch (type){
            case 2:
                //网络错误
                text = activity.getResources().getString(R.string.libstate_no_network);
                break;
            case 3:
                //空数据
                imgRes = R.drawable.libstate_img_box_emtpy;
                text = activity.getResources().getString(R.string.libstate_no_data);
                break;
            case 4:
                //接口错误/加载失败
                text = activity.getResources().getString(R.string.libstate_network_abnormal);
                break;
        }
        tvPlaceholderTip.setText(text);
        ivPlaceholderImage.setImageResource(imgRes);
    }
}
