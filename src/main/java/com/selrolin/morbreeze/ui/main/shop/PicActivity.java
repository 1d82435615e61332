/*
 * Displays a list of image URLs in a swipeable, zoomable full-screen pager with a "page/total"
 * counter. The caller passes the URLs as the "piclis" extra and the first page as "index".
 * onCreate sets the layout and binds views itself, then calls initTitlebar, init and initView in
 * that order, because the adapter and counter read picUrls, which init fills. Each page wraps a
 * PhotoView that Glide loads and a spinner that hides once the image is ready. finish removes the
 * screen from ActivityStack, pairing with the registration in onCreate.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.view.HackyViewPager;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.base.BaseActivity;
import com.syrator.garylianglib.util.config.GlideApp;

import java.lang.ref.WeakReference;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览
 */

public class PicActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.page_tv)
    TextView pageTv;
    /**
     * Must be non-null before initView, since getCount and the counter call size on it.
     */
    List<String> picUrls;
    int index = 0;
    @BindView(R.id.top_view)
    View topView;

    @Override
    public int intiLayout() {
        // Returns 0, because onCreate sets the layout directly.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        // The content view must be set before ButterKnife.bind, or the bound views would not exist
        // yet.
        setContentView(R.layout.activity_shop_pic);
        ButterKnife.bind(this);

        // Order matters: init sets picUrls and index, and initView uses both.
        initTitlebar();
        init();
        initView();
    }

    @Override
    protected void init() {
        super.init();




        // A missing extra leaves this null, and the size call two lines below then throws.
        picUrls = getIntent().getStringArrayListExtra("piclis");

        index = getIntent().getIntExtra("index", 0);

        // Positions start at 0, so index 2 with five URLs shows "3/5".
        pageTv.setText((index + 1) + "/" + picUrls.size());
    }
    @OnClick({R.id.iv_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();;
                break;
        }
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).addTag("Educationpic").init();;

    }




    @Override
    protected void initView() {
        super.initView();

        // The adapter is set first so that the starting index refers to existing pages.
        viewPager.setAdapter(new SamplePagerAdapter());
        viewPager.setCurrentItem(index);

        //滑动监听

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Same 1-based counter as in init, so page position 0 of 4 reads "1/4".
                pageTv.setText((position + 1) + "/" + picUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


            }
        });
    }

    @Override
    protected void loadView() {
        super.loadView();
    }


    @Override
    public void finish() {
        super.finish();

        // No enter animation, and R.anim.activity_close for the screen that is leaving.
        overridePendingTransition(0, R.anim.activity_close);
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * One page per URL. Each page is a RelativeLayout holding a full-size PhotoView and a centered
     * ProgressBar, and that wrapper is also the key object that isViewFromObject and destroyItem
     * receive.
     */
    public class SamplePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return createPage(container, position);
        }


        @Override
        public int getCount() {
            return picUrls.size();
        }


        /**
         * Builds the page, starts the image load, adds the wrapper to the container and returns
         * it.
         */
        public View createPage(final ViewGroup container, int position) {

            PhotoView photoView = new PhotoView(container.getContext());

            photoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            RelativeLayout relativeLayout = new RelativeLayout(container.getContext());
            relativeLayout.setGravity(Gravity.CENTER);

            final ProgressBar progressBar = new ProgressBar(container.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // -1 is RelativeLayout.TRUE, which turns the centering rule on.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

            progressBar.setLayoutParams(layoutParams);

             // Glide caches both the source image and the resized result on disk and shows black
             // until it loads. On success the listener hides the spinner and returns false, so
             // Glide still sets the image into the PhotoView. On failure the spinner stays
             // visible.
             GlideApp.with(container.getContext())
                    .load(picUrls.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                             progressBar.setVisibility(View.GONE);
                             return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.ALL)
             .placeholder(new ColorDrawable(Color.BLACK))
             .into(photoView);
            // The wrapper goes into the container before the children are added, and the same
            // object is returned as the page key.
            container.addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(photoView);
            relativeLayout.addView(progressBar);

            return relativeLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the wrapper created in createPage, because the key object is that view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check, because instantiateItem returns the page view itself.
            return view == object;
        }
    }

}
