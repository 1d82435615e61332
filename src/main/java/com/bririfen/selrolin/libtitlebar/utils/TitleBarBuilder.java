/*
 * Sets up a toolbar already in an Activity's layout through chained setters that each return this.
 * initTitles can replace the single title text with a horizontal row of selectable titles.
 * Clicking a title selects only that one and reports its index to the ClickListener.
 */
package com.bririfen.selrolin.libtitlebar.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririfen.selrolin.libtitlebar.R;
import com.bririfen.selrolin.libtitlebar.adapter.TitleAdapter;
import com.bririfen.selrolin.libtitlebar.model.TitleDto;
import com.syrator.garylianglib.util.L;

import java.util.ArrayList;
import java.util.List;

public class TitleBarBuilder {
    Toolbar toolbar;
    RecyclerView recyclerView;
    TitleAdapter adapter;
    Activity activity;

    View topView;
    TextView f_title_tv;
    ImageView rightImageView;
    TextView f_tv_right;


    public void setClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    ClickListener listener;

    /**
     * Views are found by ID in the activity's current layout, so it must already contain them. A
     * missing view leaves its field null, and the setter that uses it then throws.
     */
    public TitleBarBuilder(Activity activity) {
        this.activity = activity;
        topView = activity.findViewById(R.id.top_view);
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        f_title_tv = (TextView) activity.findViewById(R.id.f_title_tv);
        rightImageView = (ImageView) activity.findViewById(R.id.f_iv_right);
        f_tv_right = (TextView) activity.findViewById(R.id.f_tv_right);
    }

    /**
     * Hides the single title and shows the list. setClickListener must be called before the first
     * click, because the click handler calls listener without a null check.
     */
    public TitleBarBuilder initTitles(List<String> titles) {
        recyclerView = (RecyclerView) activity.findViewById(R.id.f_title_rv);
        recyclerView.setVisibility(View.VISIBLE);
        f_title_tv.setVisibility(View.GONE);

        adapter = new TitleAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        List<TitleDto> titleDtoList = buildTitleDtos(titles);
        adapter.setNewData(titleDtoList);
        adapter.setListener(new TitleAdapter.ClickListener() {
            @Override
            public void onItemClick(int index) {
                // Mark only the clicked title as selected
                List<TitleDto> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(i == index);
                }
                // A full refresh redraws both the old and the new selected rows.
                adapter.notifyDataSetChanged();
                L.e("lgh",adapter.getData().toString());
                listener.onItemSelected(index);
            }
        });

        return this;
    }

    /**
     * Marks only the first title selected. For example, ["A","B","C"] gives selected flags true,
     * false, false, and an empty list gives no entries.
     */
    private List<TitleDto> buildTitleDtos(List<String> titles) {
        List<TitleDto> titleDtoList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            TitleDto titleDto = new TitleDto();
            titleDto.setTitle(titles.get(i));
            titleDto.setSelected(i == 0);
            titleDtoList.add(titleDto);
        }
        return titleDtoList;
    }

    public TitleBarBuilder setBackgroundRes(int backgroundRes) {
        toolbar.setBackgroundResource(backgroundRes);
        return this;
    }

    public TitleBarBuilder setTitle(String title) {
        // Null or empty input keeps whatever text is already shown.
        if (!TextUtils.isEmpty(title))
            f_title_tv.setText(title);
        return this;
    }

    public TitleBarBuilder setRightText(String rightText) {
        // Empty input neither hides the view nor clears text set earlier.
        if (!TextUtils.isEmpty(rightText)) {
            f_tv_right.setVisibility(View.VISIBLE);
            f_tv_right.setText(rightText);
        }
        return this;
    }

    public TitleBarBuilder setTitleColor(int colorRes) {
        // The argument goes straight to setTextColor, so it is used as a color value, not looked
        // up as a resource.
        f_title_tv.setTextColor(colorRes);
        return this;
    }

    public TitleBarBuilder setRightTextColor(int colorRes) {
        f_tv_right.setTextColor(colorRes);
        return this;
    }

    public TitleBarBuilder setNavigationIcon(int drawableRes) {
        toolbar.setNavigationIcon(drawableRes);
        return this;
    }

    public TitleBarBuilder setRightIcon(int drawableRes) {
        // A positive ID shows the icon. A value of 0 or less hides it, but it is still passed to
        // setImageResource.
        rightImageView.setVisibility(drawableRes > 0 ? View.VISIBLE : View.GONE);
        rightImageView.setImageResource(drawableRes);
        return this;
    }

    public TitleBarBuilder setNavigationClickListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    public TitleBarBuilder setRightClickListener(View.OnClickListener listener) {
        // Only one view gets the listener, and visible text wins over the icon. Call this after
        // setRightText or setRightIcon; if neither view is visible, nothing is attached.
        if (f_tv_right.getVisibility() == View.VISIBLE)
            f_tv_right.setOnClickListener(listener);
        else if (rightImageView.getVisibility() == View.VISIBLE)
            rightImageView.setOnClickListener(listener);
        return this;
    }

    public interface ClickListener {
        void onItemSelected(int index);
    }
}
