/*
 * Shows the rich-text product description and a one-item preview of customer reviews on the shop
 * detail screen, reading both from public fields of the hosting ShopDetailActivity. Views are
 * bound in onCreateView. Each visibility change re-reads content and comment from the activity and
 * redraws whichever is non-null. Description images are fetched through Glide and scaled to screen
 * width, with a local product drawable as fallback. Tapping the review header opens
 * EvaluateActivity for logged-in users, or the login screen otherwise.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.UserEvaluateAdapter;
import com.selrolin.morbreeze.model.CommentDto;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.cusview.richtxtview.BaseClickCallback;
import com.syrator.garylianglib.util.cusview.richtxtview.ImageLoader;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.IsFastClick;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a ShopDetailActivity. Several methods cast mActivity to it without a check, so
 * any other host throws ClassCastException.
 */
public class ShopInfoFragment extends UserBaseFragment{

    private View rootView;

    @BindView(R.id.xRichText)
    XRichText xRichText;
    @BindView(R.id.rl_shop_detail)
    RelativeLayout shaopDetailRl;
    @BindView(R.id.recyclerView_evaluate)
    RecyclerView recyclerViewEvaluate;
    @BindView(R.id.chose_rl_loading_music)
    RelativeLayout choseRlLoadingMusic;
    @BindView(R.id.chose_progress_bar)
    ProgressBar choseProgressBar;
    @BindView(R.id.evalute_tv)
    TextView evaluteTv;
    @BindView(R.id.ll_evalute)
    LinearLayout evaluteLL;
    @BindView(R.id.evalute_rl)
    RelativeLayout evaluteRl;
    @BindView(R.id.ll_not_data)
    LinearLayout notDataLl;

    UserEvaluateAdapter evaluateAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = getContext();
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Annotated fields are bound before initViews runs, so they are already usable inside it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_info, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    //在界面第一次可见时会回调
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx","消息 onFragmentFirstVisible");
    }

    /**
     * Runs on every visibility change, when the fragment is both shown and hidden, so the
     * description and reviews are re-rendered each time. A null value means the activity has no
     * data of that kind yet, and that part is left as it is.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (((ShopDetailActivity) mActivity).content!=null){
            showRichContent(((ShopDetailActivity) mActivity).content);
        }
        if (((ShopDetailActivity) mActivity).comment!=null){
            showEvaluate(((ShopDetailActivity) mActivity).comment);
        }
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initialize() {
        initTitleBar();
        init();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        evaluateAdapter = new UserEvaluateAdapter(mActivity);
        recyclerViewEvaluate.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so the review list scrolls with its parent container
        // rather than on its own.
        recyclerViewEvaluate.setNestedScrollingEnabled(false);
        recyclerViewEvaluate.setAdapter(evaluateAdapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    /**
     * Login is checked before the fast-click guard, so a logged-out user is sent to login on every
     * tap. While the static ShopDetailActivity.isKill flag is set, the activity's pid is passed as
     * shopId instead of its id.
     */
    @OnClick({R.id.evalute_rl})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.evalute_rl:
                if (MySp.isLogin(context)){
                    if (!IsFastClick.isFastClick()) return;
                    Intent intent = new Intent(mActivity, EvaluateActivity.class);
                    L.e("lsh","id  "+((ShopDetailActivity) mActivity).id);
                    intent.putExtra("shopId",ShopDetailActivity.isKill?((ShopDetailActivity) mActivity).pid:((ShopDetailActivity) mActivity).id);
                    startActivity(intent);
                }else {
                    jumpActivityNotFinish(context, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 显示图文详情
     */
     public void showRichContent(String content) {
        // An empty string hides the detail area and shows the no-data layout. content is read with
        // length(), so callers must not pass null; onFragmentVisibleChange checks for null before
        // calling.
        if (content.length()==0){
            shaopDetailRl.setVisibility(View.GONE);
            notDataLl.setVisibility(View.VISIBLE);
        }else {
            shaopDetailRl.setVisibility(View.VISIBLE);
            notDataLl.setVisibility(View.GONE);
            try {
                xRichText.callback(new BaseClickCallback() {
                    @Override
                    public boolean onLinkClick(String url) {
                        return true;
                    }

                    @Override
                    public void onImageClick(List<String> imageUrls, int position) {
                        super.onImageClick(imageUrls, position);
                        L.e("lgh_image", "urlList.size()  =" + imageUrls.size());
                    }

                    @Override
                    public void onFix(XRichText.ImageHolder holder) {
                        super.onFix(holder);
                        L.e("XRichText", "w " + holder.getWidth() + " h " + holder.getHeight());
                        holder.setStyle(XRichText.Style.CENTER);
                        L.e("XRichText2", "w " + holder.getWidth() + " h " + holder.getHeight());
                    }

                    // The loading overlay stays visible until the first visible image is ready.
                    // The swap is posted to the overlay's UI thread, so it runs there whichever
                    // thread calls this callback.
                    @Override
                    public void onLoadFirstVisIMG() {
                        L.e("XRichText", "onLoadFirstVisIMG");
                        choseRlLoadingMusic.post(new Runnable() {
                            @Override
                            public void run() {
                                xRichText.setVisibility(View.VISIBLE);
                                choseRlLoadingMusic.setVisibility(View.GONE);
                            }
                        });
                    }
                }).imageDownloader(new ImageLoader() {
                    @Override
                    public Bitmap getBitmap(String url) {
                        //这里根据图片url，获取图片的bitmap
                        L.e("lgh", "url  = " + url);
                        // Blocks on submit().get() until Glide delivers the bitmap, so it must not
                        // run on the main thread. Any failure, including an interrupt or a load
                        // error, returns the local product drawable instead of null.
                        Bitmap result = null;
                        try {
                            //这里使用glide获得bitmap
                            result = GlideApp.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .placeholder(R.drawable.product)
                                    .error(R.drawable.product)
                                    .submit()
                                    .get();
                            //按屏幕宽度等比缩放
                            int screen_width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
                            int image_with = result.getWidth();
                            int image_height = result.getHeight();
                            int bitmap_width = screen_width;
                            // The height keeps the aspect ratio at full screen width using integer
                            // math. For example, a 540x300 image on a 1080-pixel screen becomes
                            // 1080x600. An image width of 0 would throw here and fall into the
                            // generic catch below.
                            int bitmap_height = screen_width * image_height / image_with;
                            result = Bitmap.createScaledBitmap(result, bitmap_width, bitmap_height, false);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            result = BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.product);
                        } catch (Exception e){
                            e.printStackTrace();
                            result = BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.product);
                        }
                        return result;
                    }
                }).text(formatContent(content));

            } catch (Exception e) {
                // If setting up the rich text fails, the loading overlay is hidden so the spinner
                // does not stay on screen.
                e.printStackTrace();
                choseRlLoadingMusic.setVisibility(View.GONE);
            }
        }
    }

    //评价
    public void showEvaluate(CommentDto bean) {
        try{
            // Only the first review goes to the adapter, while the count label uses the size of
            // the full list. With five reviews, one row is shown and the label gets 5. With no
            // reviews, the list is hidden and the label gets 0.
            List<CommentDto.DataBean.ResultBean> list = bean.getData().getResult();
            if (bean.getData().getResult().size()!=0){
                List<CommentDto.DataBean.ResultBean> listResultDtos = new ArrayList<>();
                listResultDtos.add(list.get(0));
                setSelectedIndex(0);
                evaluateAdapter.setData(listResultDtos);
            }else {
                evaluteLL.setVisibility(View.GONE);
            }
            evaluteTv.setText(FormatUtils.format(R.string.main_shop_down_tip7,""+list.size()));

        }catch (Exception e){
            // A null data or result object throws inside the try and is only logged, leaving the
            // views unchanged.
            e.printStackTrace();
        }
    }

    private void setSelectedIndex(int index) {

    }

    private String formatContent(String content) {
        L.d("lghlgh", content);
        // Only the exact literal <br/> is removed. Forms such as <br> or <br /> pass through
        // unchanged.
        content = content.replace("<br/>", "");
        return content;
    }

}
