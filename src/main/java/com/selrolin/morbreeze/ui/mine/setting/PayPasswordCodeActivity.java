/*
 * Takes a four-digit verification code on an in-screen number grid and checks it through
 * PayPasswordCodeAction. The phone number read in init is shown in the tip and sent by
 * requestVerifyCode when the code button is tapped. Once a code is sent, the action's countdown is
 * started, and the showPayCodeMessage and hidePayCodeLoading callbacks switch the code button off
 * and on. Filling the fourth slot fires a text watcher whose callback stops the countdown and
 * submits the code with checkCode. showPayCodeError opens PayPasswordActivity, while onError
 * clears the slots and stops the countdown.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.PayPasswordCodeAction;
import com.selrolin.morbreeze.adapter.KeyBoardAdapter;
import com.selrolin.morbreeze.ui.impl.PayPasswordCodeView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.view.OnPasswordInputFinish;
import com.selrolin.morbreeze.util.view.VirtualKeyboardView;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码的验证码
 */
public class PayPasswordCodeActivity extends UserBaseActivity implements PayPasswordCodeView {
  @BindView(R.id.top_view)
  View topView;
  @BindView(R.id.f_title_tv)
  TextView f_title_tv;
  @BindView(R.id.toolbar)
  Toolbar toolbar;


  @BindView(R.id.frameLayout)
  FrameLayout frameLayout;
  @BindView(R.id.pwd_title_tv)
  TextView pwdTitleTv;
  @BindView(R.id.pwd_tip_tv)
  TextView pwdTipTv;
  /**
   * Four slots, and the digits stay visible, since this screen uses no mask images.
   */
  @BindView(R.id.tv_pass1)
  TextView tvPass1;
  @BindView(R.id.tv_pass2)
  TextView tvPass2;
  @BindView(R.id.tv_pass3)
  TextView tvPass3;
  @BindView(R.id.tv_pass4)
  TextView tvPass4;
  /**
   * Button that requests a code; it is disabled while the countdown text is shown and re-enabled
   * by hidePayCodeLoading.
   */
  @BindView(R.id.tv_code)
  TextView tv_code;

  /**
   * Index of the last filled slot, from -1 when empty to 3 when all four are filled.
   */
  private int currentIndex = -1;
  @BindView(R.id.virtualKeyboardView)
  VirtualKeyboardView virtualKeyboardView;
  private GridView gridView;
  private ArrayList<Map<String, String>> valueList;

  private TextView[] tvPassArray;

  /**
   * Value read from MySp.al in init; it is shown in the tip text and passed to sendCode.
   */
  String phoneNumber;

  @Override
  protected BaseAction createAction() {
    return createPayPasswordCodeAction();
  }

  protected PayPasswordCodeAction createPayPasswordCodeAction() {
    return new PayPasswordCodeAction(this);
  }

  @Override
  public int intiLayout() {
    return R.layout.activity_pay_password_code;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    afterCreate();
  }

  @Override
  protected void initTitlebar() {
    super.initTitlebar();

    mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("PayPasswordCodeActivity").init();

    f_title_tv.setText(ResUtil.getString(R.string.setting_tip_58));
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

    phoneNumber = MySp.al(context);
    pwdTipTv.setText(FormatUtils.format(ResUtil.getString(R.string.setting_tip_66), phoneNumber));

    gridView = virtualKeyboardView.getGridView();

    initValueList();
    initView();
    setupView();
  }

  /**
   * 初始化键盘数据
   */
  private void initValueList() {
    valueList = new ArrayList<Map<String, String>>();
    // 初始化按钮上应该显示的数字
    for (int i = 1; i < 13; i++) {
      Map<String, String> map = new HashMap<String, String>();
      if (i < 10) {
        map.put("name", String.valueOf(i));
      } else if (i == 10) {
        map.put("name", "");
      } else if (i == 11) {
        map.put("name", String.valueOf(0));
      } else if (i == 12) {
        map.put("name", "");
      }
      valueList.add(map);
    }
  }

  @Override
  protected void initView() {
    super.initView();

    // Only four slots, so the digit limit below is currentIndex < 3 and the watcher sits on index
    // 3.
    tvPassArray = new TextView[4];

    tvPassArray[0] = tvPass1;
    tvPassArray[1] = tvPass2;
    tvPassArray[2] = tvPass3;
    tvPassArray[3] = tvPass4;

    tvPassArray[0].setInputType(InputType.TYPE_CLASS_NUMBER);
    tvPassArray[1].setInputType(InputType.TYPE_CLASS_NUMBER);
    tvPassArray[2].setInputType(InputType.TYPE_CLASS_NUMBER);
    tvPassArray[3].setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  private void setupView() {
    KeyBoardAdapter keyBoardAdapter = new KeyBoardAdapter(context, valueList);
    // 设置adpater
    gridView.setAdapter(keyBoardAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 判断回删键，以及数字键添加
        if (position < 11 && position != 9) {
          // At currentIndex 3 the row is full and further digits are dropped. Starting from -1,
          // four presses fill slots 0 to 3.
          if (currentIndex >= -1 && currentIndex < 3) {
            currentIndex++;
            L.e("lgh", "currentIndex = " + currentIndex);
            L.e("lgh", "valueList = " + valueList.size());
            try {
              tvPassArray[currentIndex].setText(
                  valueList.get(position).get("name"));
              tvPassArray[currentIndex].setVisibility(View.VISIBLE);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
          }
        } else if (position == 11 && currentIndex - 1 >= -1) {
          tvPassArray[currentIndex].setText("");
          tvPassArray[currentIndex].setVisibility(View.VISIBLE);
          currentIndex--;
        }
      }
    });
  }

  /**
   * 添加密码输入框的监听
   */
  public void setPasswordInputListener(final OnPasswordInputFinish pass) {

    // Fires only when the fourth slot gains a single character, so emptying it via delete or
    // clearPasswordInput does not submit.
    tvPassArray[3].addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.toString().length() == 1) {
          String strPassword = "";
          for (int i = 0; i < 4; i++) {
            strPassword += tvPassArray[i].getText().toString().trim();
          }
           pass.inputFinish(strPassword);
        }
      }
    });

  }

  @Override
  protected void loadView() {
    super.loadView();
    // Runs inside afterTextChanged of the fourth slot with the joined code, for example "1234".
    setPasswordInputListener(new OnPasswordInputFinish() {
      @Override
      public void inputFinish(String password) {
        try {
          // The countdown is stopped through a posted task, so it is cancelled after this callback
          // returns, whether or not the check goes ahead.
          new Handler().post(new Runnable() {
            @Override
            public void run() {
              ((PayPasswordCodeAction) baseAction).cancelCountDown();
            }
          });

          // With no connection, the code is not sent and the slots are cleared for another
          // attempt.
          if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(context.getString(R.string.main_process_getting));
            ((PayPasswordCodeAction) baseAction).checkCode(password);
          } else {
            clearPasswordInput();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Each slot's reset is posted to that view, so it runs later on the main thread, while
   * currentIndex is reset to -1 at once.
   */
  public void clearPasswordInput() {
    for (int j = 0; j < 4; j++) {
      int finalI = j;
      tvPassArray[j].post(new Runnable() {
        @Override
        public void run() {
          tvPassArray[finalI].setText("");
          tvPassArray[finalI].setVisibility(View.VISIBLE);
        }
      });
    }
    currentIndex = -1;
  }

  /**
   * Tapping the code button empties the slots before asking for a new code.
   */
  @OnClick(R.id.tv_code)
  void onclick(View view) {
    switch (view.getId()) {
      case R.id.tv_code:
        clearPasswordInput();
        requestVerifyCode();
        break;
    }
  }


  /**
   * Disables the code button and shows the time string inside the login_tip_6 text.
   */
  @Override
  public void showPayCodeMessage(String time) {
    setCodeButtonEnabled(false);
    tv_code.setText(FormatUtils.format(context.getString(R.string.login_tip_6), time));
  }

  /**
   * Re-enables the code button, restores its label and cancels the countdown.
   */
  @Override
  public void hidePayCodeLoading() {
    setCodeButtonEnabled(true);
    tv_code.setText(getResources().getString(R.string.login_tip_7));
    ((PayPasswordCodeAction) baseAction).cancelCountDown();
  }

  /**
   * 请求验证码
   */
  public void requestVerifyCode() {
    // Sends no request and shows no dialog when checkNetwork2 returns false.
    if (CheckNetwork.checkNetwork2(context)) {
      loadDialog(ResUtil.getString(R.string.main_process));
      ((PayPasswordCodeAction) baseAction).sendCode(phoneNumber);
    }
  }

  /**
   * Runs after a code is sent: it clears the slots, dismisses the dialog, confirms with a toast
   * and starts the countdown.
   */
  @Override
  public void showPayCodeSent() {
    clearPasswordInput();
    loadDiss();
    showToast(getResources().getString(R.string.login_tip_8));
    ((PayPasswordCodeAction) baseAction).startCountDown();
  }

  private void setCodeButtonEnabled(boolean b) {
    tv_code.setSelected(b);
    tv_code.setEnabled(b);
  }

  /**
   * Dismisses the dialog and opens PayPasswordActivity.
   */
  @Override
  public void showPayCodeError() {
    loadDiss();
    jumpActivity(context, PayPasswordActivity.class);
  }

  /**
   * Dismisses the dialog, shows the message, clears the slots and stops the countdown.
   */
  @Override
  public void onError(String message, int code) {
    loadDiss();
    showToast(message);

    clearPasswordInput();
    ((PayPasswordCodeAction) baseAction).cancelCountDown();
  }

  /**
   * Event-bus registration on the action is paired with unregistration in onPause, so it is held
   * only while the screen is resumed.
   */
  @Override
  protected void onResume() {
    super.onResume();
    ((PayPasswordCodeAction) baseAction).registerEventBus();
  }

  @Override
  protected void onPause() {
    super.onPause();
    ((PayPasswordCodeAction) baseAction).unregisterEventBus();
  }


  /**
   * Cancels the countdown before closing, so it stops whether the screen is left by the back arrow
   * or by any other finish call.
   */
  @Override
  public void finish() {
    ((PayPasswordCodeAction) baseAction).cancelCountDown();
    super.finish();
  }
}
