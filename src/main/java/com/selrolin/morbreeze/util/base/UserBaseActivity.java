/*
 * Base screen for the app. afterCreate() sets the layout, binds the views, attaches the screen's
 * action and then runs the four setup hooks in order. onDestroy() closes the loading dialog and
 * detaches the action again. The class also owns a single progress dialog that loadDialog/loadDiss
 * reuse. It offers keyboard and navigation helpers, the pay-password gate, the gallery permission
 * flow, and static placeholder switches that UserBaseFragment calls as well.
 */
package com.selrolin.morbreeze.util.base;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.mine.setting.PayPasswordCodeActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.dialog.JumpPasswordDialog;
import com.syrator.garylianglib.util.data.GlideCacheUtil;
import com.syrator.garylianglib.util.imgDeal.utilFixSevent.PhotoFitSevent;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类Activity. Subclasses call afterCreate() right after super.onCreate(); it sets the layout
 * (intiLayout), binds the views, creates the action (createAction) and then runs the hooks
 * initTitlebar -> init -> initView -> loadView (each override calls super first).
 */
public abstract class UserBaseActivity extends AppCompatActivity {

    /**
     * Distinct request codes let onRequestPermissionsResult tell the gallery request apart.
     * Results for code 0 get no handling in this class.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final int GALLERY_PERMISSION_REQUEST_CODE = 0x120;

    protected Context context;
    protected Activity activity;
    protected ImmersionBar mImmersionBar;
    /**
     * 由 createAction() 创建, 已 attachView(this)
     */
    protected BaseAction baseAction;
    /**
     * finish() 时是否播放退出动画
     */
    protected boolean isNeedAnim = true;
    /**
     * 是否检查 needPermissions (checkPermissions)
     */
    protected boolean isNeedCheck = true;
    /**
     * The default set for checkPermissions. Subclasses may pass this array or a list of their own.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Created on the first loadDialog and then reused, so at most one loading dialog per screen
     * exists.
     */
    private ProgressDialog progressDialog;

    /**
     * 布局id
     */
    public abstract int intiLayout();

    /**
     * 创建本页的 action (无请求的页面返回 null)
     */
    protected BaseAction createAction() {
        return null;
    }

    /**
     * 入口: subclasses call it right after super.onCreate().
     */
    @SuppressWarnings("unchecked")
    protected void afterCreate() {
        // setContentView must come before ButterKnife.bind, because bind looks the views up in the
        // content view.
        setContentView(intiLayout());
        ButterKnife.bind(this);
        context = this;
        activity = this;
        mImmersionBar = ImmersionBar.with(this);
        // The action is created and attached before the hooks run, so init() and loadView() can
        // already send requests through baseAction.
        baseAction = createAction();
        // The action sends its results to the view it holds, so the screen is attached here.
        if (baseAction != null) {
            baseAction.attachView(this);
            baseAction.setNoLoginListener(noLoginListener(this));
        }
        initTitlebar();
        init();
        initView();
        loadView();
    }

    /**
     * 初始化标题栏 (status bar through mImmersionBar)
     */
    protected void initTitlebar() {
    }

    /**
     * 初始化数据
     */
    protected void init() {
    }

    /**
     * 初始化控件
     */
    protected void initView() {
    }

    /**
     * 设置监听, 加载数据
     */
    protected void loadView() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy(), while the window it belongs to still
        // exists.
        loadDiss();
        // A request still running keeps the action, which then no longer holds this screen.
        if (baseAction != null) {
            baseAction.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if (isNeedAnim) {
            // This runs after super.finish(). Enter animation 0 means the screen below appears
            // without an animation, while this one plays activity_close.
            overridePendingTransition(0, R.anim.activity_close);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载对话框, 由 loadDiss() 关闭
     */
    public void loadDialog(String msg) {
        // A dialog shown for a finishing activity may fail to attach to its window, so the call is
        // dropped.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Calling again while the dialog is showing only replaces the message.
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void loadDiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 关闭加载对话框并提示成功
     */
    public void loadSuccess(String msg) {
        loadDiss();
        showToast(msg);
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, the decor view's window token is used instead. peekDecorView can
        // be null before the window is set up, hence the null check below.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().peekDecorView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘
     */
    public void showInput(EditText et) {
        // Focus comes first, because the input method serves the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 跳转并关闭当前页
     */
    public void jumpActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
        // finish() here also plays the closing animation when isNeedAnim is true.
        finish();
    }

    /**
     * 跳转, 当前页保留
     */
    public void jumpActivityNotFinish(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    /**
     * 打开登录页
     */
    public void goLogin(Context context) {
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 退出登录时本机的清理 (设置页退出成功后, 及服务器不再认这个登录时)
     */
    public static void endLogin(Context context) {
        // The local login data is cleared, the friend list is flagged to reload, and cached images
        // are dropped. Account, guide flag and version number survive (see MySp.USER_KEYS).
        MySp.clearUserData(context);
        FriendFragment.needRefresh = true;
        GlideCacheUtil.getInstance().clearImageAllCache(context);
    }

    /**
     * 请求答 -2 (请先登录) 时结束本机的登录
     */
    static BaseAction.NoLoginListener noLoginListener(final Context context) {
        // The listener keeps the context it was given and passes it to endLogin when the request
        // layer reports that the user is not logged in.
        return new BaseAction.NoLoginListener() {
            @Override
            public void onNoLogin() {
                endLogin(context);
            }
        };
    }

    /**
     * 未设置支付密码时弹框去设置, 返回 false; 已设置返回 true
     */
    public boolean checkPayPassword(final Context mContext) {
        // The stored state defaults to 0 when nothing was saved, so a fresh install or a
        // logged-out user counts as having no pay password.
        if (MySp.getPayPasswordState(mContext) == 0) {//未设置支付密码
            JumpPasswordDialog jumpPasswordDialog = new JumpPasswordDialog(mContext, R.style.MY_AlertDialog);
            jumpPasswordDialog.setClickListener(new JumpPasswordDialog.OnClick() {
                @Override
                public void onConfirm() {
                    jumpActivityNotFinish(mContext, PayPasswordCodeActivity.class);
                }
            });
            jumpPasswordDialog.show();
            // The dialog does not block, so callers must stop their action on false. Confirming it
            // opens PayPasswordCodeActivity and keeps this screen.
            return false;
        }
        return true;
    }

    /**
     * 申请其中尚未授予的权限
     */
    /**
     * 从相册选图，先要读存储的权限（结果回到 onActivityResult: PhotoFitSevent.REQUEST_GALLERY）
     */
    protected void pickPhoto() {
        // When permission is missing, the request goes out and onRequestPermissionsResult opens
        // the gallery after a grant. When it is already granted, the gallery opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            PhotoFitSevent.takePhoto(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted. In that case, or on a denial,
        // nothing happens.
        if (requestCode == GALLERY_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoFitSevent.takePhoto(this);
        }
    }

    protected void checkPermissions(String... permissions) {
        // Only permissions not yet granted are asked for. For example, with both location
        // permissions granted, passing needPermissions asks for the other three.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // With nothing missing, no system dialog is shown.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 版本名, 取不到时为 ""
     */
    public String getVersionName() {
        try {
            // A NameNotFoundException for the app's own package is turned into "".
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 显示数据, 隐藏占位
     */
    public static void visLoadDataView(SmartRefreshLayout refreshLayout, LinearLayout placeholderLl,
                                ImageView placeholderIv, TextView placeholderTv, LinearLayout reloadLl) {
        // Only the refresh layout and the placeholder container change. The image, tip and reload
        // row keep their state, but they are hidden along with their container.
        refreshLayout.setVisibility(View.VISIBLE);
        placeholderLl.setVisibility(View.GONE);
    }

    /**
     * 空数据占位: 图片和提示, 无重新加载. A tip the caller set before this call is kept (only an
     * empty one or the no-network one is replaced); callers may also set their own after it.
     */
    public static void visLoadNullView(SmartRefreshLayout refreshLayout, LinearLayout placeholderLl,
                                ImageView placeholderIv, TextView placeholderTv, LinearLayout reloadLl) {
        refreshLayout.setVisibility(View.GONE);
        placeholderLl.setVisibility(View.VISIBLE);
        placeholderIv.setVisibility(View.VISIBLE);
        placeholderTv.setVisibility(View.VISIBLE);
        reloadLl.setVisibility(View.GONE);
        placeholderIv.setImageResource(R.drawable.img_box_emtpy);
        // Trace: after visLoadNoNetworkView the tip reads car_tip_12, so a following
        // visLoadNullView swaps it for mine_tab_46. A custom tip passes both tests and stays.
        CharSequence tip = placeholderTv.getText();
        if (TextUtils.isEmpty(tip) || TextUtils.equals(tip, placeholderTv.getContext().getString(R.string.car_tip_12))) {
            placeholderTv.setText(R.string.mine_tab_46);
        }
    }

    /**
     * 无网络占位: 图片, 提示和重新加载
     */
    public static void visLoadNoNetworkView(SmartRefreshLayout refreshLayout, LinearLayout placeholderLl,
                                     ImageView placeholderIv, TextView placeholderTv, LinearLayout reloadLl) {
        refreshLayout.setVisibility(View.GONE);
        placeholderLl.setVisibility(View.VISIBLE);
        placeholderIv.setVisibility(View.VISIBLE);
        placeholderTv.setVisibility(View.VISIBLE);
        reloadLl.setVisibility(View.VISIBLE);
        placeholderIv.setImageResource(R.drawable.img_box_emtpy);
        // The tip is always overwritten here. That overwrite is what lets visLoadNullView
        // recognise and replace it later.
        placeholderTv.setText(R.string.car_tip_12);
    }
}
