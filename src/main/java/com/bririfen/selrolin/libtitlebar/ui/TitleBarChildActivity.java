/*
 * Shows one title bar style, picked by the "id" extra from TitleBarActivity and built with
 * TitleBarBuilder. Ids 0 to 3 build a single title with either an add icon or the text "添加" on the
 * right. Id 4 builds a tabbed bar from three generated titles. The back button finishes the
 * activity, and the right button writes "已添加" to the text view. A tab selection writes the tab's
 * position to the text view.
 */
package com.bririfen.selrolin.libtitlebar.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririfen.selrolin.libtitlebar.R;
import com.bririfen.selrolin.libtitlebar.utils.TitleBarBuilder;
import com.syrator.garylianglib.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TitleBarChildActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.libtitlebar_activity_titlebar_child;
    }

    int titleId;

    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        text = findViewById(R.id.text);
        // A missing extra gives 0, the icon style. Ids outside 0 to 4 match no case in
        // initTitlebar, so no builder is made.
        titleId = getIntent().getIntExtra("id", 0);
        // The three titles must be added before initTitlebar runs, because case 4 passes this list
        // to initTitles. They become "标题 0", "标题 1" and "标题 2".
        for (int i = 0; i < 3; i++) {
            list.add("标题 " + i);
        }
        init();
        initTitlebar();

    }

    @Override
    protected void init() {
        super.init();

    }

    /**
     * This field is initialized before onCreate runs, so the loop above always appends to an empty
     * list.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).addTag("TitleBarChildActivity").init();
        // Cases 0 and 1 share the title_2 string and differ only in the right slot: an icon versus
        // white text. Cases 2 and 3 repeat case 0 with title_3 and title_4.
        switch (titleId) {
            case 0:
                new TitleBarBuilder(this)
                        .setBackgroundRes(R.color.colorPrimary)//背景
                        .setTitle(getResources().getString(R.string.title_2))//标题
                        .setTitleColor(Color.WHITE)//标题颜色
                        .setRightIcon(R.drawable.libtitlebar_icon_add)
                        .setNavigationIcon(R.drawable.arrow_back)//返回按钮
                        .setNavigationClickListener(backListener)//返回监听
                        .setRightClickListener(addListener);
                break;
            case 1:
                new TitleBarBuilder(this)
                        .setBackgroundRes(R.color.colorPrimary)//背景
                        .setTitle(getResources().getString(R.string.title_2))//标题
                        .setTitleColor(Color.WHITE)//标题颜色
                        .setRightText("添加")
                        .setRightTextColor(Color.WHITE)
                        .setNavigationIcon(R.drawable.arrow_back)//返回按钮
                        .setNavigationClickListener(backListener)//返回监听
                        .setRightClickListener(addListener);
                break;
            case 2:
                new TitleBarBuilder(this)
                        .setBackgroundRes(R.color.colorPrimary)//背景
                        .setTitle(getResources().getString(R.string.title_3))//标题
                        .setTitleColor(Color.WHITE)//标题颜色
                        .setRightIcon(R.drawable.libtitlebar_icon_add)
                        .setNavigationIcon(R.drawable.arrow_back)//返回按钮
                        .setNavigationClickListener(backListener)//返回监听
                        .setRightClickListener(addListener);

                break;
            case 3:
                new TitleBarBuilder(this)
                        .setBackgroundRes(R.color.colorPrimary)//背景
                        .setTitle(getResources().getString(R.string.title_4))//标题
                        .setTitleColor(Color.WHITE)//标题颜色
                        .setRightIcon(R.drawable.libtitlebar_icon_add)
                        .setNavigationIcon(R.drawable.arrow_back)//返回按钮
                        .setNavigationClickListener(backListener)//返回监听
                        .setRightClickListener(addListener);
                break;
            case 4:
                // Here the titles come from list, and tab clicks go to itemClickListener instead
                // of a right button listener.
                new TitleBarBuilder(this)
                        .setBackgroundRes(R.color.colorPrimary)//背景
                        .initTitles(list)//标题
                        .setRightTextColor(Color.WHITE)
                        .setNavigationIcon(R.drawable.arrow_back)//返回按钮
                        .setNavigationClickListener(backListener)//返回监听
                        .setClickListener(itemClickListener);
                break;
        }
    }

    //关闭页面
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    //显示已添加
    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same listener serves the icon and text variants, so every right button shows the
            // same message.
            text.setText("已添加");
        }
    };

    private TitleBarBuilder.ClickListener itemClickListener = new TitleBarBuilder.ClickListener(){
        @Override
        public void onItemSelected(int position) {
            // A position of 1 shows "标题1" with no space, unlike the tab label "标题 1".
            text.setText("标题"+position);
        }
    };
}
