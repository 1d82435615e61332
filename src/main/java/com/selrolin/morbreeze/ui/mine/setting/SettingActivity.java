/*
 * Settings screen that sends each row tap to a sub-screen, or to LoginActivity when the user is
 * logged out. It also runs three server flows through the SettingAction held as baseAction:
 * logout, WeChat bind or unbind, and the update check. Results return through the SettingView
 * callbacks, which close the loading or progress dialog and refresh labels. WeChat binding starts
 * with a SendAuth request and resumes in the ShareUtil login listener, which then asks the action
 * to bind. onResume reads the login state into type and registers the action's event bus, and
 * onPause unregisters it.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.SettingAction;
import com.selrolin.morbreeze.model.RegisterThirdDto;
import com.selrolin.morbreeze.model.UpdateDto;
import com.selrolin.morbreeze.model.UserDto;
import com.selrolin.morbreeze.ui.impl.SettingView;
import com.selrolin.morbreeze.ui.login.ChangePasswordActivity;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.share.ShareUtil;
import com.selrolin.morbreeze.util.update.NotificationDownloadCreator;
import com.selrolin.morbreeze.util.update.NotificationForODownloadCreator;
import com.selrolin.morbreeze.util.update.NotificationInstallCreator;
import com.selrolin.morbreeze.util.update.ToastCallback;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.cusview.richtxtview.BaseClickCallback;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.flow.Launcher;
import org.lzh.framework.updatepluginlib.model.Update;

public class SettingActivity extends UserBaseActivity implements SettingView {

	@BindView(R.id.top_view)
	View topView;
	@BindView(R.id.f_title_tv)
	TextView f_title_tv;
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.tv_logout)
	TextView tv_logout;

    @BindView(R.id.tv_wechat_bind)
    TextView wechatBundTv;

	@BindView(R.id.tv_version)
	TextView versionTv;

	/**
	 * Only the update-check progress dialog from showUpdatingDialog is stored here; it is null
	 * until the first check.
	 */
	Dialog dialog;
	TextView updateProgressTv;
	/**
	 * One ToastCallback instance is reused by every download started from this screen.
	 */
	ToastCallback toastCallback = new ToastCallback();

	/**
	 * 0 when logged out and 1 when logged in, recomputed in each onResume; it decides what a tap
	 * on tv_logout does.
	 */
	int type = 0;

    ShareUtil shareUtil;
    /**
     * Username from the most recent successful WeChat login response, passed to bindWechat.
     */
    String wechat;
	/**
	 * Taken from the launching intent's "userInfo" extra and forwarded unchanged to
	 * UserInfoActivity; it is null when the extra is absent.
	 */
	UserDto.DataBean data;

	@Override
	protected BaseAction createAction() {
		return createSettingAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		afterCreate();
	}

	/**
	 * baseAction comes from here through createAction, and every cast to SettingAction below
	 * relies on this returning one.
	 */
	protected SettingAction createSettingAction() {
		return new SettingAction(this);
	}

	@Override
	public int intiLayout() {
		return R.layout.activity_setting;
	}

	@Override
	protected void initTitlebar() {
		super.initTitlebar();
		mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("ShopListActivity").init();
		f_title_tv.setText(R.string.setting_title);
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
		data = (UserDto.DataBean) getIntent().getSerializableExtra("userInfo");
		// shareUtil must exist before initView attaches the login listener to it; it is registered
		// here and unregistered in finish.
		shareUtil = new ShareUtil(this);
        shareUtil.register();
		versionTv.setText(FormatUtils.format(R.string.setting_tip_79, getVersionName()));
		// The label starts from the stored flag, and updateWechatBindState writes the same value
		// back.
		updateWechatBindState(MySp.isWechatBind(context));
		initView();
	}

	@Override
	protected void initView() {
		super.initView();

        shareUtil.setOnLoginResponseListener(new ShareUtil.OnLoginResponseListener() {
            @Override
            public void onLoginSuccess(RegisterThirdDto dto) {
                L.e("wechat", "打印 ..onSuccess.." + dto.toString());
                wechat = dto.getUsername();
                if (CheckNetwork.checkNetwork2(getApplicationContext())) {
                    ((SettingAction) baseAction).bindWechat(wechat);
                }
            }

            @Override
            public void onCancel() {
                L.e("wechat", "打印 ..onCancel..");
                showToast(ResUtil.getString(R.string.app_login_user_tip_9));
                loadDiss();
            }

            @Override
            public void onFail(String message) {
                L.e("wechat", "打印 ..onFail.." + message);
                showToast(ResUtil.getString(R.string.app_login_user_tip_10));
                loadDiss();
            }
        });
	}

	@OnClick({R.id.rl_address, R.id.rl_pay_password, R.id.rl_login_password,
			R.id.rl_about, R.id.rl_wechat, R.id.rl_update,R.id.rl_feedback,
			R.id.rl_user_info, R.id.tv_logout})
	void onclick(View v) {
		// Every row except about and update needs login, and logged-out users get LoginActivity
		// instead; coming back, onResume refreshes the logout label.
		switch (v.getId()) {
			case R.id.rl_about:
				Intent about = new Intent(context, AboutActivity.class);
				about.putExtra("type", 0);
				startActivity(about);
				break;
			case R.id.rl_address:
				if (MySp.isLogin(context)) {
					jumpActivityNotFinish(context, AddressActivity.class);
				} else {
					jumpActivityNotFinish(context, LoginActivity.class);
				}
				break;
			case R.id.rl_pay_password:
				if (MySp.isLogin(context)) {
					jumpActivityNotFinish(context, PayPasswordCodeActivity.class);
				} else {
					jumpActivityNotFinish(context, LoginActivity.class);
				}
				break;
			case R.id.rl_login_password:
				if (MySp.isLogin(context)) {
					jumpActivityNotFinish(context, ChangePasswordActivity.class);
				} else {
					jumpActivityNotFinish(context, LoginActivity.class);
				}
				break;
			case R.id.rl_wechat:
				if (MySp.isLogin(context)) {
                    // A bound account gets the unbind confirmation, and an unbound one starts
                    // WeChat authorization.
                    if (MySp.isWechatBind(context)) {
                        showUnbindDialog();
                    } else {
                        // This check runs before loadDialog, so no loading dialog is left open
                        // when WeChat is absent.
                        if (!MyApp.getWxApi().isWXAppInstalled()) {
                            showToast(ResUtil.getString(R.string.wechat_login));
                            return;
                        }
                        loadDialog(ResUtil.getString(R.string.main_process));
                        final SendAuth.Req req = new SendAuth.Req();
                        // The request asks for the user-info scope; the response arrives through
                        // the ShareUtil listener set in initView.
                        req.scope = "snsapi_userinfo";
                        req.state = "xzmall_login";
                        MyApp.getWxApi().sendReq(req);
                    }
				} else {
					jumpActivityNotFinish(context, LoginActivity.class);
				}
				break;
			case R.id.rl_feedback:
				if (MySp.isLogin(context)) {
					jumpActivityNotFinish(context, FeedbackActivity.class);
				} else {
					jumpActivityNotFinish(context, LoginActivity.class);
				}
				break;
			case R.id.rl_update:
				checkUpdate();
				break;
			case R.id.rl_user_info:
				if (MySp.isLogin(context)) {
					Intent intent = new Intent(context, UserInfoActivity.class);
					intent.putExtra("userInfo", data);
					startActivity(intent);
				} else {
					jumpActivityNotFinish(context, LoginActivity.class);
				}
				break;
			case R.id.tv_logout:
				// With type 0 the tap opens login without any request. With type 1 it logs out
				// only when the network is up, and logout or onError closes the loading dialog.
				if (type == 0) {
					jumpActivityNotFinish(context, LoginActivity.class);
				} else if (type == 1) {
					if (CheckNetwork.checkNetwork2(context)) {
						loadDialog(ResUtil.getString(R.string.main_process));
						((SettingAction) baseAction).logout();
					}
				}
				break;
		}
	}

    private void showUnbindDialog() {
	    // This local dialog shadows the field, so the update-progress dialog reference is left
	    // untouched.
	    Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
	    View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_unbind,
                null);
	    TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
	    TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);
	    tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed either way; without network no request is made and no
                // loading dialog appears.
                if (CheckNetwork.checkNetwork2(context)) {
                	loadDialog(ResUtil.getString(R.string.main_process));
                    ((SettingAction) baseAction).cancelWechat();
                }
                dialog.dismiss();
            }
        });
	    tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
	    dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, y shifts the window 20 pixels from the centre.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

	@Override
	public void logout() {
		loadDiss();
		showToast(ResUtil.getString(R.string.setting_tip_39));
		endLogin(context);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 1500);
	}

	/**
	 * The progress dialog is shown before the request; with no network nothing happens at all.
	 */
	public void checkUpdate() {
		if (CheckNetwork.checkNetwork2(context)) {
			showUpdatingDialog();
			((SettingAction) baseAction).loadSystemUpdate();
		}
	}


	@Override
	public void showUpdate(final UpdateDto updateDto) {
		// Closes the progress dialog that checkUpdate opened before sending the request.
		dialog.dismiss();
		String downUrl = updateDto.getData().getDownloadUrl();
		int versonnum = updateDto.getData().getVersionNum();
		String versionname = updateDto.getData().getVersionName();
		PackageManager pm = context.getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (versonnum > versionCode) {
			showUpdateDialog(updateDto.getData().getIntroduce(), downUrl, versonnum, versionname);
		} else {
			showToast(ResUtil.getString(R.string.updata_tip_4));
		}

	}

    @Override
    public void onCacheCleared() {
        loadDiss();
        updateWechatBindState(true);
    }

    @Override
    public void onAccountCleared() {
        loadDiss();
        updateWechatBindState(false);
    }

    /**
     * Saves the flag in MySp and mirrors it into the label's text and selected state, so the view
     * and the stored flag change together.
     */
    private void updateWechatBindState(boolean isBind) {
        MySp.setBindWechat(context, isBind);
        wechatBundTv.setText(isBind ? ResUtil.getString(R.string.setting_tip_10) :
                ResUtil.getString(R.string.setting_tip_11));
        wechatBundTv.setSelected(isBind);
    }

	@Override
	public void onError(String msg, int code) {
		// dialog is the update check's; a logout or WeChat unbind failure comes here without it
		if (dialog != null) dialog.dismiss();
		// Closes the loading dialog opened through loadDialog by the logout, bind and unbind
		// flows.
		loadDiss();
		showToast(msg);
	}


	private void showUpdatingDialog() {
		// The field is replaced on each check, so showUpdate and onError dismiss the newest one;
		// tapping outside cannot close it, only a result can.
		dialog = new Dialog(this, R.style.MY_AlertDialog);
		dialog.setCanceledOnTouchOutside(false);
		View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_updata_ing,
				null);

		updateProgressTv = inflate.findViewById(R.id.tv_load_updata);

		dialog.setContentView(inflate);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 20;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	private void showUpdateDialog(String str, final String downUrl, final int versonnum, final String versionname) {
		// A final local lets both button listeners dismiss this dialog.
		final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
		dialog.setCanceledOnTouchOutside(true);
		View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_updata,
				null);
		XRichText XRichText = inflate.findViewById(R.id.xrich_txt);
		setRichText(XRichText, str);
		TextView tv_next = inflate.findViewById(R.id.tv_next);
		TextView tv_updata = inflate.findViewById(R.id.tv_updata);
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_updata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The download starts before the dialog closes; tv_next only closes it.
				startDownload(downUrl, versonnum, versionname);
				dialog.dismiss();
			}
		});

		dialog.setContentView(inflate);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 20;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	//设置图文详情
	private void setRichText(XRichText xRichText, String content) {
		// Any exception, including one from a null introduce reaching fixRichText, is logged and
		// the text is left unset.
		try {
			xRichText
					.callback(new BaseClickCallback() {
						@Override
						public boolean onLinkClick(String url) {
							// Every link reports true without any other action; image callbacks
							// defer to BaseClickCallback.
							return true;
						}

						@Override
						public void onImageClick(List<String> images, int pos) {
							super.onImageClick(images, pos);
						}

						@Override
						public void onFix(XRichText.ImageHolder holder) {
							super.onFix(holder);
						}

						@Override
						public void onLoadFirstVisIMG() {

						}
					})
					.text(fixRichText(content));
		} catch (Exception e) {
			L.e("richText", e.toString());
		}
	}

	//去掉<p>后面紧跟的"\b"字样
	private String fixRichText(String content) {
		L.d("richTextContent", content);
		// "\\b" is a backslash followed by b, and String.replace matches it literally, not as a
		// regex; for example "<p>\bNew</p>" becomes "<p>New</p>".
		String replace = content.replace("<p>\\b", "<p>");
		return replace;
	}


	public void startDownload(String downUrl, final int versonnum, String versionname) {
		UpdateBuilder builder = UpdateBuilder.create();
		// The same toastCallback is passed twice, and the casts pick the overload taking
		// DownloadCallback and then the one taking CheckCallback.
		builder.a((DownloadCallback) toastCallback);
		builder.a((CheckCallback) toastCallback);
		// API 26 (Android 8.0) and above gets NotificationForODownloadCreator; older versions get
		// NotificationDownloadCreator.
		if (Build.VERSION.SDK_INT >= 26) {
			builder.a(new NotificationForODownloadCreator());
		} else {
			builder.a(new NotificationDownloadCreator());
		}
		builder.a(new NotificationInstallCreator());
		// The Update receives downUrl, versonnum and versionname plus fixed values, and is then
		// passed with the builder to the shared Launcher instance.
		Update update = new Update();
		update.bV(downUrl);
		update.fW(versonnum);
		update.setVersionName(versionname);
		update.bU("");
		update.aP(true);
		update.aO(false);
		update.bW(null);
		Launcher.getInstance().b(update, builder);
	}

	@Override
	protected void onResume() {
		super.onResume();
		((SettingAction) baseAction).registerEventBus();
		// This is recomputed on every resume, so coming back from login switches both the label
		// and type.
		if (MySp.isLogin(context)) {
			tv_logout.setText(ResUtil.getString(R.string.setting_tip_12));
			type = 1;
		} else {
			tv_logout.setText(ResUtil.getString(R.string.setting_tip_68));
			type = 0;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		((SettingAction) baseAction).unregisterEventBus();
	}

	@Override
	public void finish() {
		super.finish();
		// shareUtil registered in init is released only when finish runs, which includes the back
		// arrow and the delayed finish after logout.
		shareUtil.unregister();
	}
}
