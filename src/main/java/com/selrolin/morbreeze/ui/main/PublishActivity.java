/*
 * Lets the user write a community post: pick a topic from the list loaded at start, type text, add
 * pictures, and submit. Each picture is compressed when over 512 KB and uploaded alone as soon as
 * it is picked; the upload reply adds its local path to pictures and the server name to
 * pictureNames. Submit joins those names with commas into an ApplyDto sent through
 * CommunityAction. uploadingPath and publishing mark which reply the screen is waiting for,
 * because CommunityAction's results arrive through a subscription held between onResume and
 * onPause.
 */
package com.selrolin.morbreeze.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.CommunityAction;
import com.selrolin.morbreeze.adapter.ImagePickerAdapter;
import com.selrolin.morbreeze.adapter.PublishAdapter;
import com.selrolin.morbreeze.model.ApplyDto;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.CommunityListDto;
import com.selrolin.morbreeze.model.DissertationDto;
import com.selrolin.morbreeze.ui.impl.CommunityView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.photo.PicUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imgDeal.utilFixSevent.PhotoFitSevent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖：选话题，写内容，配图（逐张上传，最多 9 张），提交到 community/apply。
 * CommunityAction 把发帖成功报给 showCommunityError。
 */
public class PublishActivity extends UserBaseActivity implements CommunityView {

    /**
     * Given only to ImagePickerAdapter as its limit; uploadPicture does not count pictures itself.
     */
    private static final int MAX_PICTURES = 9;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.et_apply_reason)
    EditText etApplyReason;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.them_tv)
    TextView themTv;
    @BindView(R.id.them_rl)
    RelativeLayout themRl;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_picture)
    RecyclerView pictureRv;

    /**
     * Draws the picture grid with an add cell; after every change to pictures, setImages is called
     * to redraw it.
     */
    private ImagePickerAdapter pictureAdapter;
    /**
     * 已上传的图片：本地路径（显示用）与服务器返回的文件名（提交用），下标一一对应
     */
    private final List<ImageItem> pictures = new ArrayList<>();
    /**
     * Both lists must grow and shrink together: showCommunityAvatar adds to each, and
     * onDeleteClick removes the same position from each.
     */
    private final List<String> pictureNames = new ArrayList<>();
    /**
     * 正在上传的图片的本地路径；null 时没有上传在等回答
     */
    private String uploadingPath;
    /**
     * 已提交、在等回答。结果是 sticky 事件，别处留下的旧结果在 subscribe 时也会送来，只认自己发出的
     */
    private boolean publishing;

    /**
     * Replaced, not appended, when topics arrive; it stays empty if the network check fails or the
     * load has not returned, and then the topic dialog only shows a toast.
     */
    private List<DissertationDto.DataBean> topics = new ArrayList<>();
    /**
     * 选中的话题 id，0 表示还没选
     */
    private int topicId;

    @Override
    public int intiLayout() {
        return R.layout.activity_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        return new CommunityAction(this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("PublishActivity")
                .init();
        fTitleTv.setText(ResUtil.getString(R.string.publish_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // Both pull gestures are turned off; this page has nothing to refresh or page through.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        pictureAdapter = new ImagePickerAdapter(this, pictures, MAX_PICTURES);
        // Four pictures per row.
        pictureRv.setLayoutManager(new GridLayoutManager(this, 4));
        // Nested scrolling off, so the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        pictureRv.setNestedScrollingEnabled(false);
        pictureRv.setAdapter(pictureAdapter);
        // Topics are requested only when the network check passes; without them topicId stays 0
        // and submit stops at the topic check.
        if (CheckNetwork.checkNetwork2(this)) {
            ((CommunityAction) baseAction).loadDissertation();
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Set in loadView because init has already created the adapter by then.
        pictureAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // -1 是末尾的“添加”格
                if (position == -1) {
                    pickPhoto();
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // The same index is removed from both lists to keep paths and names paired;
                // deleting position 1 of three pictures leaves items 0 and 2 with their names.
                pictures.remove(position);
                pictureNames.remove(position);
                pictureAdapter.setImages(pictures);
            }
        });
    }

    @OnClick({R.id.them_rl, R.id.tv_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.them_rl:
                showTopicDialog();
                break;
            case R.id.tv_confirm:
                // Submit runs only when IsFastClick.isFastClick() returns true, and the keyboard
                // is hidden first.
                if (IsFastClick.isFastClick()) {
                    hideInput();
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // Trimmed, so text made only of spaces counts as empty.
        String content = etApplyReason.getText().toString().trim();
        // Checks run in order, topic then text then network; the first that fails shows its toast
        // and nothing is sent.
        if (topicId == 0) {
            showToast(ResUtil.getString(R.string.publish_no_topic));
        } else if (TextUtils.isEmpty(content)) {
            showToast(ResUtil.getString(R.string.publish_no_content));
        } else if (CheckNetwork.checkNetwork2(this)) {
            ApplyDto applyDto = new ApplyDto();
            applyDto.setId(topicId);
            applyDto.setContent(content);
            // Names are joined in upload order: names a.jpg and b.jpg give "a.jpg,b.jpg", and no
            // pictures give an empty string.
            applyDto.setImagesStr(TextUtils.join(",", pictureNames));
            // Set before the request so the success callback accepts the reply; onError and the
            // success path both clear it.
            publishing = true;
            loadDialog(ResUtil.getString(R.string.main_process));
            ((CommunityAction) baseAction).addCommunityItem(applyDto);
        }
    }

    /**
     * 话题列表：点一项即选中并关闭
     */
    private void showTopicDialog() {
        if (topics.isEmpty()) {
            showToast(ResUtil.getString(R.string.publish_no_topic_list));
            return;
        }
        // A new dialog is built on each tap, with a RecyclerView of topics as its whole content.
        final Dialog dialog = new Dialog(this);
        RecyclerView topicRv = new RecyclerView(this);
        topicRv.setLayoutManager(new LinearLayoutManager(this));
        final PublishAdapter topicAdapter = new PublishAdapter(this);
        topicRv.setAdapter(topicAdapter);
        topicAdapter.setNewData(topics);
        topicAdapter.setOnClickItemListener(new PublishAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same topics list that was handed to setNewData.
                selectTopic(topics.get(position));
                dialog.dismiss();
            }
        });
        dialog.setContentView(topicRv);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void selectTopic(DissertationDto.DataBean topic) {
        topicId = topic.getId();
        themTv.setText(topic.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery results with data are handled; a cancelled pick usually returns null data
        // and is ignored.
        if (requestCode == PhotoFitSevent.REQUEST_GALLERY && data != null) {
            // The path from handleImageOnKitKat may be null, which uploadPicture ignores.
            uploadPicture(PhotoFitSevent.handleImageOnKitKat(data, this));
        }
    }

    /**
     * 大于 512KB 的先压缩，再上传
     */
    private void uploadPicture(String path) {
        if (path == null) {
            return;
        }
        // Size in KB by integer division: 600000 bytes is 585 KB, above 512, so it is compressed,
        // while 524800 bytes gives 512 and is sent unchanged.
        if (new File(path).length() / 1024 > 512) {
            // From here on the compressed file's path is both uploaded and shown in the grid.
            path = PicUtils.compressImage(path);
        }
        if (CheckNetwork.checkNetwork(this)) {
            // Remembered so the reply can be paired with its picture; only one upload is tracked,
            // so a second pick before the reply replaces it.
            uploadingPath = path;
            loadDialog(ResUtil.getString(R.string.main_process));
            ((CommunityAction) baseAction).uploadImage(path);
        } else {
            showToast(ResUtil.getString(R.string.main_net_error));
        }
    }

    @Override
    public void showCommunityAvatar(AvatarsDto dto) {
        // A reply with no upload pending, such as an old sticky result delivered on subscribe, is
        // ignored.
        if (uploadingPath == null) {
            return;
        }
        loadDiss();
        ImageItem item = new ImageItem();
        item.path = uploadingPath;
        // Cleared before the lists change, so a repeated delivery of the same reply adds nothing
        // more.
        uploadingPath = null;
        pictures.add(item);
        // The server's file name goes in at the same index as the local path, and it is what
        // submit sends.
        pictureNames.add(dto.getData().getName());
        pictureAdapter.setImages(pictures);
    }

    @Override
    public void showDissertation(DissertationDto dto) {
        // Null data keeps the earlier list rather than clearing it.
        if (dto.getData() != null) {
            topics = dto.getData();
        }
        // 默认选第一个话题
        if (topicId == 0 && !topics.isEmpty()) {
            selectTopic(topics.get(0));
        }
    }

    /**
     * 发帖成功（CommunityAction 的 ADD_COMMUNITYLIST_SUCCESS）
     */
    @Override
    public void showCommunityError() {
        // Ignores success replies this screen did not start through submit.
        if (!publishing) {
            return;
        }
        publishing = false;
        loadDiss();
        showToast(ResUtil.getString(R.string.publish_success));
        // Sets InvitationActivity's static reload flag.
        InvitationActivity.needReload = true;
        // Finishes one second later so the success toast can be seen; the Handler posts to this
        // thread's looper, the main one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Not used here: this screen shows no community list.
     */
    @Override
    public void showCommunityList(CommunityListDto dto) {
    }

    @Override
    public void showCommunityEmpty() {
    }

    @Override
    public void onError(String message, int code) {
        // Any error ends both pending states, whichever request failed, so a later reply for
        // either is ignored.
        publishing = false;
        uploadingPath = null;
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        // Results are received only while resumed; subscribe here and unsubscribe in onPause must
        // stay paired.
        super.onResume();
        ((CommunityAction) baseAction).subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((CommunityAction) baseAction).unsubscribe();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard on every way out, both the back arrow and the delayed finish after a
        // post succeeds.
        hideInput();
    }
}
