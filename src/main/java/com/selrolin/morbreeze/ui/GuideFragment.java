/*
 * Renders one page of the onboarding guide. The host sets the page index before the view is built,
 * and init() then picks that page's image. Only the last page shows the enter button. A tap on it
 * launches MainActivity with the isLead extra and finishes the hosting activity. onCreateView
 * inflates and binds the views and then starts the base class's initialization chain.
 */
package com.selrolin.morbreeze.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.L;

public class GuideFragment extends UserBaseFragment {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.page_tv)
    TextView pageTv;
    private View rootView;

    /**
     * Defaults to 0, so a fragment never given a position shows the first image.
     */
    private int position;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fills the base class's context and activity fields when attached, before any view is
        // created.
        context=getContext();
        mActivity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Views are bound before initViews() so that init() can use img and pageTv.
         rootView= inflater.inflate(R.layout.guide_details, container, false);
        ButterKnife.bind(this,rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx","消息 onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        L.e("xx","消息 onFragmentVisibleChange"+isVisible);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initialize() {
        initTitleBar();
        init();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void init() {
        super.init();
        pageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("isLead", true);
                startActivity(intent);
                // Ends the host guide; when that host is GuideActivity, its finish() also resets
                // selectedPage.
                getActivity().finish();
            }
        });
        // Positions 0 to 3 show gui_one to gui_four. Only position 3 reveals the button. Any
        // other value leaves the layout's defaults in place.
        switch (position){
            case 0:
                img.setImageResource(R.drawable.gui_one);
                break;
            case 1:
                img.setImageResource(R.drawable.gui_two);

                break;
            case 2:
                img.setImageResource(R.drawable.gui_three);
                break;
            case 3:
                img.setImageResource(R.drawable.gui_four);
                pageTv.setVisibility(View.VISIBLE);
                break;


        }
    }

    /**
     * Must be called before the view is created, because init() reads position only once, while
     * building the page.
     */
    public void setPosition(int position){
        this.position=position;
    }
}
