/*
 * Shows one community post, picked by the "id" intent extra: its author, text and images, then a
 * paged list of replies, with actions to reply, like a reply and report the post. Requests go out
 * through the CommunityDetailAction held in baseAction, and results come back through the
 * CommunityDetailView callbacks. showPostDetail starts reply page 1. showNoun then replaces or
 * appends rows depending on isRefreshing. Fields such as replyToId, praisePosition and
 * praiseStatus are filled before a request so that the matching callback can act on them. onResume
 * and onPause pair subscribe and unsubscribe through the subscribed flag.
 */
package com.selrolin.morbreeze.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.CommunityDetailAction;
import com.selrolin.morbreeze.adapter.ImgDetailAdapter;
import com.selrolin.morbreeze.adapter.OtherRoleAdapter;
import com.selrolin.morbreeze.adapter.ThemDetailAdapter;
import com.selrolin.morbreeze.model.NounDto;
import com.selrolin.morbreeze.model.PostDetailDto;
import com.selrolin.morbreeze.model.ReplyDto;
import com.selrolin.morbreeze.model.ReportSub;
import com.selrolin.morbreeze.model.ShopDto;
import com.selrolin.morbreeze.ui.impl.CommunityDetailView;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.shop.PicActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.json.GetJsonDataUtil;
import com.selrolin.morbreeze.util.popup.QUserPopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:  社区详情界面
 */

public class ThemDetailActivity extends UserBaseActivity implements CommunityDetailView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    /**
     * Anchor for the report-reason popup, which opens when imgLl is clicked.
     */
    @BindView(R.id.f_tv_right)
    ImageView fTvRight;//更多提示
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;//帖子详情
    @BindView(R.id.header_iv)
    ImageView headerIv;//头像
    @BindView(R.id.name_tv)
    TextView nameTv;//名字
    @BindView(R.id.tv_content)
    TextView tvContent;//内容

    @BindView(R.id.special_name_tv)
    TextView specialNameTv;//特殊标签|时间
    @BindView(R.id.fl_ico)
    RecyclerView flIco;//图片
    @BindView(R.id.evalute_rv)
    RecyclerView evaluteRv;//评论列表
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.write_tv)
    TextView writeTv;//写评论提示
   @BindView(R.id.reply_ll)
    LinearLayout replyLl;//回复框
   @BindView(R.id.img_ll)
     LinearLayout imgLl;

    @BindView(R.id.content_et)
    EditText contentEt;//回复
    @BindView(R.id.send_tv)
    TextView sendTv;//发送


    /**
     * Holds the reply rows; praisePosition indexes into its data list.
     */
    ThemDetailAdapter replyAdapter;
    OtherRoleAdapter otherRoleAdapter;
    /**
     * Two report reasons built in loadShopData; their order matches the popup rows, so a row's
     * position picks its reason.
     */
    List<String> roleNames;

    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout llNonetwork;
    /**
     * Replaced in loadShopData by the list Gson parses from shop1.json.
     */
    List<ShopDto> shopList = new ArrayList<>();
    private QUserPopup rolePopup;

    /**
     * Post id from the intent, or -1 when the extra is absent; it goes into the detail, reply,
     * report and reply-page requests.
     */
    protected int id;
    /**
     * One-based reply page. It is reset to 1 in showPostDetail and showDetailError, raised before
     * each load-more and lowered again by onError when that load-more fails.
     */
    protected int pageNo = 1;
    protected int pageSize = 20;
    /**
     * True means the next showNoun replaces the list and may show the empty state; false means it
     * appends. It is set true in init and showDetailError, and false in onLoadMore.
     */
    protected boolean isRefreshing;
    /**
     * True while a load-more request is pending, so a failure can step pageNo back.
     */
    private boolean loadingMore;
    /**
     * Copied from each reply page's isIsHasNext flag; updateLoadMoreState turns it into the footer
     * state.
     */
    private boolean hasNextPage;
    /**
     * -1 means the next reply goes to the post itself; otherwise it is the id of the reply row
     * chosen in onReply, which sendReply puts into the parent bean.
     */
    private int replyToId = -1;
    /**
     * Row index and like status captured when a like is tapped, so showDetailEmpty can update the
     * same row once the request returns.
     */
    public int praisePosition;
    public int praiseStatus;
    /**
     * Keeps subscribe and unsubscribe paired across onResume and onPause.
     */
    private boolean subscribed;

    @Override
    protected BaseAction createAction() {
        // Goes through createCommunityAction so a subclass can supply its own action; every call
        // here casts baseAction to CommunityDetailAction.
        return createCommunityAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_them_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }
    protected CommunityDetailAction createCommunityAction() {
        return new CommunityDetailAction(this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("InvitationActivity").init();
        fTitleTv.setText(getString(R.string.main_tip_2));
        // Back navigation closes the soft keyboard before finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                finish();
            }
        });

        //右上角
        fTvRight.setImageResource(R.drawable.btn_communtiy_more);
        // show needs rolePopup, which initRolePopup builds in init.
        imgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(fTvRight);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // The first reply page must replace the list, so refreshing mode starts on.
        isRefreshing = true;
        id =  getIntent().getIntExtra("id", -1);
        // Order matters: loadShopData fills roleNames and the adapter is created before
        // initRolePopup hands both to the popup.
        loadShopData();
        otherRoleAdapter = new OtherRoleAdapter(this);

        initRolePopup();

        requestDetail();
    }

    @OnClick({R.id.send_tv, R.id.write_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            // The box is closed before sending; sendReply may still stop early for login, network
            // or empty text.
            case R.id.send_tv:
                hideReplyBox();
                sendReply();
                break;
            case R.id.write_tv:
                replyLl.setVisibility(View.VISIBLE);
                contentEt.requestFocus();
                contentEt.setHint(getString(R.string.mine_tab_143));
                // Resetting to -1 keeps a reply target chosen earlier from being reused for a
                // top-level comment.
                replyToId = -1;
                showInput(contentEt);
                break;
        }
    }

    private void hideReplyBox() {
        hideInput();
        replyLl.setVisibility(View.GONE);
    }

    protected void sendReply() {
        // Checks run in this order: login (LoginActivity opens and this screen stays), then
        // network, then trimmed non-empty text (a toast otherwise). Only after all three is the
        // request sent.
        if (!MySp.isLogin(context)) {
            jumpActivityNotFinish(context, LoginActivity.class);
            return;
        }
        if (!CheckNetwork.checkNetwork(this))
            return;
        ReplyDto replyDto = new ReplyDto();
        ReplyDto.CommunityBean postBean = new ReplyDto.CommunityBean();
        postBean.setId(id);
        String content = contentEt.getText().toString().trim();
        if (content.equals("")) {
            showToast(getString(R.string.mine_tab_143));
            return;
        }
        ReplyDto.ParentBean parentBean = new ReplyDto.ParentBean();

        ReplyDto.ReplyBean replyBean = new ReplyDto.ReplyBean();

        // The parent bean is always attached; for a top-level comment it carries no id. The reply
        // bean is sent empty.
        if (replyToId != -1) {
            parentBean.setId(replyToId);
        }
        replyDto.setParent(parentBean);


        replyDto.setContent(content);
        replyDto.setCommunity(postBean);
        replyDto.setReply(replyBean);
       ((CommunityDetailAction)baseAction).replyToPost(replyDto);
    }

    @Override
    protected void initView() {
        super.initView();
        replyAdapter = new ThemDetailAdapter(this);
        evaluteRv.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView, so its own nested scrolling is off and the
        // outer view scrolls it.
        evaluteRv.setNestedScrollingEnabled(false);
        evaluteRv.setAdapter(replyAdapter);
        setupRefreshLayout(refreshLayout);//刷新相关
        // Pull-to-refresh is off and onRefresh is empty, so only the load-more footer triggers
        // requests.
        refreshLayout.setEnableRefresh(false);

        loadView();
    }

    /**
     * 加载帖子详情
     */
    private void requestDetail() {
        // Offline, nothing is sent and no dialog shows; otherwise showPostDetail or onError closes
        // the dialog.
        if (CheckNetwork.checkNetwork(this)) {
            loadDialog(getString(R.string.main_loading));
           ((CommunityDetailAction)baseAction).loadPostDetail(id);
        }
    }

    /**
     * 设置事件
     */
    @Override
    protected void loadView() {
        super.loadView();
        // Any touch on the scroll area closes the reply box; returning false lets the scroll go
        // on.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideReplyBox();
                return false;
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline, the footer is released and pageNo is left alone, so a later attempt
                // asks for the same page.
                if (!CheckNetwork.checkNetwork(ThemDetailActivity.this)) {
                    ThemDetailActivity.this.refreshLayout.finishLoadMore();
                    return;
                }
                // The page is raised before the request and loadingMore records it, so onError can
                // undo it. For example, a failed page 2 goes back to 1 and the next load-more asks
                // for 2 again.
                pageNo++;
                isRefreshing = false;
                loadingMore = true;
                requestReplies(id, pageNo, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        replyAdapter.setReplyClickListener(new ThemDetailAdapter.OnReplyClickLiner() {
            @Override
            public void onReply(NounDto.DataBean.ResultBean resultBean) {
                // The tapped reply's id becomes the parent for the next sendReply, and the hint
                // gets the reply author's name.
                replyToId = resultBean.getId();
                replyLl.setVisibility(View.VISIBLE);
                contentEt.setHint(getString(R.string.mine_tab_144) + resultBean.getUsername());
                contentEt.requestFocus();
                showInput(contentEt);
            }

            @Override
            public void onCheck(NounDto.DataBean.ResultBean resultBean) {
                // A row is only ever marked checked, never unchecked; the whole list is redrawn.
                boolean check = resultBean.isCheck();
                if (!check){
                    resultBean.setCheck(true);
                    replyAdapter.notifyDataSetChanged();

                }
            }
        });

        replyAdapter.setPraiseClickListener(new ThemDetailAdapter.OnPraiseClickListener() {
            @Override
            public void onPraise(int id, int status, int position) {
                // Position and status are saved before the request because showDetailEmpty uses
                // them to update the row.
                praisePosition = position;
                praiseStatus = status;
                togglePraise(id, status);
            }
        });
    }

    private void togglePraise(int id, int isPraise) {
        if (CheckNetwork.checkNetwork(this)) {
            // Status 0 sends a like; any other value cancels it. Offline, nothing is sent, but
            // praisePosition and praiseStatus are already overwritten.
            if (isPraise == 0) {
                ((CommunityDetailAction)baseAction).likePost(id);
            } else {
                ((CommunityDetailAction)baseAction).cancelLikePost(id);
            }
        }
    }

    protected void setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        // The header's background, primary and accent colors are all white.
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        //刷新颜色设置
        classicsHeader.setBackgroundColor(ResUtil.getColor(R.color.white));//刷新状态时背景色
        classicsHeader.setPrimaryColor(ResUtil.getColor(R.color.white));
        classicsHeader.setAccentColor(ResUtil.getColor(R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
    }

    private void loadShopData() {
        // TypeToken keeps the generic List<ShopDto> type that Gson needs to build ShopDto
        // elements.
        Gson gson = new Gson();
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String json = getJsonDataUtil.getJson(this, "shop1.json");
        Type listType = new TypeToken<List<ShopDto>>() {
        }.getType();
        shopList = gson.fromJson(json, listType);

        roleNames = new ArrayList<>();
        roleNames.add(getString(R.string.mine_tab_138));
        roleNames.add(getString(R.string.mine_tab_139));
    }
    private void initRolePopup() {
        // The popup is built only once; later calls keep the existing one.
        if (rolePopup == null) {
            rolePopup = new QUserPopup(this, 1);
            final View anchorView = LayoutInflater.from(this).inflate(R.layout.layout_popup_other_role, null);

            rolePopup.setOffsetX(DensityUtil.dp2px(10));
            rolePopup.setBoxBg(R.drawable.bgs);
            rolePopup.setContentView(anchorView);

            RecyclerView rvOtherRole = anchorView.findViewById(R.id.rv_other_role);
            rvOtherRole.setLayoutManager(new LinearLayoutManager(this));
            rvOtherRole.setAdapter(otherRoleAdapter);
            otherRoleAdapter.setData(roleNames);
            otherRoleAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                    // The position indexes roleNames, which was also given to otherRoleAdapter, so
                    // the tapped row and its reason match.
                    String roleName = roleNames.get(position);
                    showReportDialog(roleName);
                    rolePopup.dismiss();
                }
            });
            rolePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the window to full opacity whenever the popup closes.
                    setBackgroundAlpha(1f);
                }
            });
        }
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {

        // Sets the opacity of the whole activity window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }
    public void show(View view) {
        // Direction and animation are passed as codes that QUserPopup interprets.
        rolePopup.setAnimStyle(1);
        rolePopup.setPreferredDirection(1);
        rolePopup.show(view);
    }
    /**
     * 举报确认弹窗
     */
    public void showReportDialog(final String reason) {
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        // Touching outside the dialog cancels it without reporting.
        dialog.setCanceledOnTouchOutside(true);

        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_report, null);
        TextView tv = inflate.findViewById(R.id.tv_txt);
        tv.setText(reason);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        TextView tv_close = inflate.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirm button sends the report; close just dismisses.
                reportPost(reason);
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, y moves the dialog this many pixels from the vertical center.
        lp.y = 20;// 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    /**
     * 举报帖子
     */
    public void reportPost(String reason) {
        // Sends the post id and the chosen reason; offline, nothing is sent.
        if (CheckNetwork.checkNetwork(this)) {
            loadDialog(getString(R.string.main_loading));
            ReportSub reportSub = new ReportSub();
            ReportSub.CommunityBean communityBean = new ReportSub.CommunityBean();
            communityBean.setId(id);
            reportSub.setReason(reason);
            reportSub.setCommunity(communityBean);
          ((CommunityDetailAction)baseAction).reportPost(reportSub);
        }
    }

    @Override
    public void showDetailEmpty() {
        loadDiss();
        // Flips the saved row: status 0 becomes 1, and any other value drops by one (1 becomes 0).
        // The row is picked by praisePosition and changed from the saved praiseStatus, not from
        // its current value.
        NounDto.DataBean.ResultBean resultBean = replyAdapter.getData().get(praisePosition);
        if (praiseStatus == 0) {
            resultBean.setLikestatus(praiseStatus + 1);
        } else {
            resultBean.setLikestatus(praiseStatus - 1);
        }
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetailError() {
        loadDiss();
        showToast(getString(R.string.main_process_success));
        // Goes back to page 1 in refreshing mode, so the reloaded page replaces the rows instead
        // of adding to them.
        isRefreshing = true;
        pageNo = 1;
        requestReplies(id, pageNo, pageSize);
    }

    @Override
    public void showNoun(NounDto nounDto) {
        // Cleared first, so a later onError cannot step back a page that already arrived.
        loadingMore = false;
        NounDto.DataBean data = nounDto.getData();
        List<NounDto.DataBean.ResultBean> result = data.getResult();
        hasNextPage = nounDto.getData().isIsHasNext();
        // The footer state is set from hasNextPage before the footer is released.
        updateLoadMoreState();
        refreshLayout.finishLoadMore();
        if (!result.isEmpty()) {
            if (isRefreshing) {
                replyAdapter.setNewData(result);

                evaluteRv.setVisibility(View.VISIBLE);
                llNonetwork.setVisibility(View.GONE);
            } else {
                replyAdapter.addData(result);
            }
        } else {
            // An empty page replaces the list with the empty state only when refreshing; an empty
            // appended page leaves the rows as they are.
            if (isRefreshing)
                showEmptyState();
        }
    }

    protected void showEmptyState() {
        // The reload row stays hidden, so the placeholder shows only its image and tip.
        evaluteRv.setVisibility(View.GONE);
        llNonetwork.setVisibility(View.VISIBLE);
        tvPlaceholderTip.setVisibility(View.VISIBLE);
        ivPlaceholderImage.setVisibility(View.VISIBLE);
        llReload.setVisibility(View.GONE);
    }

    public void updateLoadMoreState() {
        // With no next page, the footer shows no-more-data and stops triggering load-more; a true
        // flag turns it back on.
        if (!hasNextPage) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void showPostDetail(PostDetailDto postDetailDto) {
        loadDiss();
        final PostDetailDto.DataBean item = postDetailDto.getData();
        String avatar = item.getAvatar();
        String username = item.getUsername();
        nameTv.setText(username);
        // Special name and time are joined with "|" in a single view.
        specialNameTv.setText(item.getSpecialName() + "|" + item.getTime());
        tvContent.setText(item.getContent());
        loadAvatar(avatar, headerIv);
        List<PostDetailDto.DataBean.CommunityImagesBean> communityImages = item.getCommunityImages();
        setupImages(communityImages);
        // Replies start at page 1; isRefreshing is not touched here and relies on its value from
        // init or the last reset.
        pageNo = 1;
        requestReplies(id, pageNo, pageSize);
    }
    private void openPicPreview(ArrayList<String> item, int postion) {
        // PicActivity gets the full URL list under "piclis" and the tapped index under "index".
        Intent intent = new Intent(getApplicationContext(), PicActivity.class);
        intent.putStringArrayListExtra("piclis", item);
        intent.putExtra("index", postion);
        startActivity(intent);
    }

    private void requestReplies(int id, int pageNo, int pageSize) {
        // Offline, no request is made and no callback follows.
        if (CheckNetwork.checkNetwork(this))

            ((CommunityDetailAction)baseAction).loadCheckList(id, pageNo, pageSize);
    }

    protected void setupImages(final List<PostDetailDto.DataBean.CommunityImagesBean> item) {
        // The empty case is handled apart, so GridLayoutManager never gets a span count of 0.
        if (!item.isEmpty()) {
            ImgDetailAdapter imgAdapter = new ImgDetailAdapter(context);
            int size = item.size();
            // One image gives one column, two give two, and three or more give three.
            if (size > 2) {
                flIco.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                flIco.setLayoutManager(new GridLayoutManager(context, size));
            }
            flIco.setVisibility(View.VISIBLE);
            flIco.setAdapter(imgAdapter);
            imgAdapter.setNewData(item);

            imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // URLs are collected in the same order as the adapter's data, so the tapped
                    // position opens the matching picture.
                    ArrayList<String> urlList = new ArrayList<>();
                    for (PostDetailDto.DataBean.CommunityImagesBean communityImage : item) {
                        String image = communityImage.getImage();
                        urlList.add(image);
                    }
                    openPicPreview(urlList, position);
                }
            });
        } else {
            flIco.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        // Releases the footer so load-more can be tried again.
        refreshLayout.finishLoadMore();
        // Only a failed load-more steps back; for example, if page 3 fails, pageNo returns to 2.
        // Detail and first-page failures leave pageNo alone.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        showToast(message);
    }

    private void loadAvatar(String thumbHeadPic, ImageView headerTv) {
        // An empty or null URL shows the default avatar; otherwise Glide draws a circle and uses
        // the same drawable as its placeholder.
        if (TextUtils.isEmpty(thumbHeadPic)) {
            headerTv.setImageResource(R.drawable.selrolin_default_header);
        } else {
            GlideUtil.setImageCircle(context, thumbHeadPic, headerTv, R.drawable.selrolin_default_header);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribe is skipped when no network is reported; unsubscribe follows a made subscription.
        if (CheckNetwork.checkNetwork(this) && !subscribed) {
         ((CommunityDetailAction)baseAction).subscribe();
            subscribed = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag lets the next onResume subscribe again.
        if (subscribed) {
            ((CommunityDetailAction)baseAction).unsubscribe();
            subscribed = false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closes the soft keyboard as the screen finishes.
        hideInput();
    }
}
