/*
 * Collects a feedback text and an optional picture and submits them through FeedbackAction. A
 * picture picked from the gallery is compressed if it is large and then uploaded.
 * showFeedbackAvatar stores the returned name in pictureName, and submit sends it as the images
 * string. uploadingPath and submitting mark which request is outstanding, so bus events this page
 * did not ask for are dropped; onError clears both. The bus is attached only between onResume and
 * onPause.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.FeedbackAction;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.FeedbackSubmit;
import com.selrolin.morbreeze.ui.impl.FeedbackView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.photo.PicUtils;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.syrator.garylianglib.util.imgDeal.utilFixSevent.PhotoFitSevent;

import java.io.File;

/**
 * 意见反馈：一段文字，可附一张图（先上传，提交时带上它的文件名）
 */
public class FeedbackActivity extends UserBaseActivity implements FeedbackView {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.iv_feedback_picture)
    ImageView iv_feedback_picture;

    /**
     * 上传中的本地路径（null：没有上传在等回答）；上传成功后的文件名
     */
    private String uploadingPath;
    /**
     * Empty until an upload succeeds, so a submit without a picture sends an empty images string;
     * a later upload replaces the earlier name.
     */
    private String pictureName = "";
    /**
     * 已提交、在等回答。结果是 sticky 事件，别处留下的旧结果在注册时也会送来，只认自己发出的
     */
    private boolean submitting;

    @Override
    protected BaseAction createAction() {
        return new FeedbackAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("FeedbackActivity")
                .init();
        f_title_tv.setText(ResUtil.getString(R.string.feedback_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.iv_feedback_picture, R.id.tv_feedback_submit})
    void onClick(View view) {
        // A picture tap is not gated by IsFastClick; a submit goes ahead only when
        // IsFastClick.isFastClick() returns true, and it hides the keyboard first.
        switch (view.getId()) {
            case R.id.iv_feedback_picture:
                pickPhoto();
                break;
            case R.id.tv_feedback_submit:
                if (IsFastClick.isFastClick()) {
                    hideInput();
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String content = et_feedback.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty and only shows the
        // toast.
        if (TextUtils.isEmpty(content)) {
            showToast(ResUtil.getString(R.string.feedback_empty));
        } else if (CheckNetwork.checkNetwork2(this)) {
            FeedbackSubmit submit = new FeedbackSubmit();
            submit.setContent(content);
            submit.setImagesStr(pictureName);
            // submitting is set before the request goes out, so showFeedbackSuccess accepts the
            // answer; offline, neither the flag nor the dialog is set.
            submitting = true;
            loadDialog(ResUtil.getString(R.string.main_process));
            ((FeedbackAction) baseAction).submitFeedback(submit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery results that carry data are handled; a cancelled pick gives null data, and
        // a path that can't be resolved also stops here.
        if (requestCode == PhotoFitSevent.REQUEST_GALLERY && data != null) {
            String path = PhotoFitSevent.handleImageOnKitKat(data, this);
            if (path == null) {
                return;
            }
            // 大于 512KB 的先压缩
            if (new File(path).length() / 1024 > 512) {
                // The size is in whole KB, using integer division. A 524,800-byte file gives 512,
                // which is not above 512, so it is uploaded as is. A 600 KB file gives 600 and is
                // compressed, and path then points at the compressed file.
                path = PicUtils.compressImage(path);
            }
            if (CheckNetwork.checkNetwork(this)) {
                // The path is stored before the request, both to mark the upload as pending and to
                // show the local file as the preview afterwards.
                uploadingPath = path;
                loadDialog(ResUtil.getString(R.string.main_process));
                ((FeedbackAction) baseAction).uploadAvatar(path);
            } else {
                showToast(ResUtil.getString(R.string.main_net_error));
            }
        }
    }

    @Override
    public void showFeedbackAvatar(AvatarsDto result) {
        // With no pending upload, the event is not an answer to this page's upload, so it is
        // ignored and the dialog is left alone.
        if (uploadingPath == null) {
            return;
        }
        loadDiss();
        pictureName = result.getData().getName();
        // The preview loads from the local file, not from the server name; icon_add_camera is the
        // placeholder while it loads.
        GlideUtil.setImage(this, new File(uploadingPath), iv_feedback_picture, R.drawable.icon_add_camera);
        uploadingPath = null;
    }

    @Override
    public void showFeedbackSuccess() {
        // A success this page did not submit, such as a sticky result left from earlier, returns
        // here without closing the page.
        if (!submitting) {
            return;
        }
        submitting = false;
        loadDiss();
        showToast(ResUtil.getString(R.string.feedback_success));
        // Closing waits 1000 ms so the success toast can be seen before the page goes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onError(String message, int code) {
        // Both pending markers are cleared because the error can belong to either request.
        // pictureName keeps any name from an earlier successful upload.
        submitting = false;
        uploadingPath = null;
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((FeedbackAction) baseAction).attachBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((FeedbackAction) baseAction).detachBus();
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every way out, including the toolbar back and the delayed
        // close after success.
        super.finish();
        hideInput();
    }
}
