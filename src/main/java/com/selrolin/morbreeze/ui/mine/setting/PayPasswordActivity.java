/*
 * Collects a six-digit payment password twice on an in-screen number grid and submits it once both
 * entries match. Grid clicks move currentIndex across six slots. Each slot is a text view that
 * holds the digit and an image shown in its place. Filling the sixth slot fires a text watcher
 * that joins all slots and hands the string to the input-finish callback set up in loadView. The
 * first string is kept in firstPassword and the screen switches to the confirm prompts; a matching
 * second string goes to PayPasswordAction, whose success or error callbacks close the screen or
 * restart from the first entry.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.PayPasswordAction;
import com.selrolin.morbreeze.adapter.KeyBoardAdapter;
import com.selrolin.morbreeze.ui.impl.PayPasswordView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.view.OnPasswordInputFinish;
import com.selrolin.morbreeze.util.view.VirtualKeyboardView;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码
 */
public class PayPasswordActivity extends UserBaseActivity implements PayPasswordView {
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
     * Each of the six slots is a pair: the text view keeps the entered digit but is hidden once
     * filled, and the image beside it is shown instead, so the digits are held but not displayed.
     */
    @BindView(R.id.tv_pass1)
    TextView tvPass1;
    @BindView(R.id.img_pass1)
    ImageView imgPass1;
    @BindView(R.id.tv_pass2)
    TextView tvPass2;
    @BindView(R.id.img_pass2)
    ImageView imgPass2;
    @BindView(R.id.tv_pass3)
    TextView tvPass3;
    @BindView(R.id.img_pass3)
    ImageView imgPass3;
    @BindView(R.id.tv_pass4)
    TextView tvPass4;
    @BindView(R.id.img_pass4)
    ImageView imgPass4;
    @BindView(R.id.tv_pass5)
    TextView tvPass5;
    @BindView(R.id.img_pass5)
    ImageView imgPass5;
    @BindView(R.id.tv_pass6)
    TextView tvPass6;
    @BindView(R.id.img_pass6)
    ImageView imgPass6;
    /**
     * Index of the last filled slot: -1 when empty, up to 5 when all six are filled. The next
     * digit goes to currentIndex + 1, and a delete clears slot currentIndex.
     */
    private int currentIndex = -1;
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    private GridView gridView;
    /**
     * Twelve key maps, each with a single "name" entry giving the label passed to KeyBoardAdapter.
     * The grid position of a click indexes straight into this list.
     */
    private ArrayList<Map<String, String>> valueList;

    /**
     * Slot views in entry order, filled by initView; index i is the (i+1)-th slot.
     */
    private TextView[] tvPassArray;
    private ImageView[] imgPassArray;
    /**
     * Password from the first round, compared with the second round in the input-finish callback.
     */
    private String firstPassword;
    /**
     * True while the first entry is being taken. It is flipped after the first full entry and set
     * back to true by onError.
     */
    private boolean isFirstInput = true;

    @Override
    protected BaseAction createAction() {
        // Returns a PayPasswordAction, the type that the casts of baseAction further down expect.
        return createPayPasswordAction();
    }

    protected PayPasswordAction createPayPasswordAction() {
        return new PayPasswordAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("AddAddressActivity").init();

        f_title_tv.setText(ResUtil.getString(R.string.setting_tip_58));
        // The toolbar's back arrow closes the screen without sending anything.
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

        // The grid comes from the keyboard view and must be fetched before setupView installs the
        // adapter and click listener on it. valueList and the slot arrays are likewise built
        // before setupView uses them.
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

        tvPassArray = new TextView[6];
        imgPassArray = new ImageView[6];

        tvPassArray[0] = tvPass1;
        tvPassArray[1] = tvPass2;
        tvPassArray[2] = tvPass3;
        tvPassArray[3] = tvPass4;
        tvPassArray[4] = tvPass5;
        tvPassArray[5] = tvPass6;

        imgPassArray[0] = imgPass1;
        imgPassArray[1] = imgPass2;
        imgPassArray[2] = imgPass3;
        imgPassArray[3] = imgPass4;
        imgPassArray[4] = imgPass5;
        imgPassArray[5] = imgPass6;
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
                    // Accepts a digit only while fewer than six are entered, so at currentIndex 5
                    // the press is dropped. Example: starting from -1, six presses fill slots 0 to
                    // 5.
                    if (currentIndex >= -1 && currentIndex < 5) {
                        currentIndex++;
                        // Writing the sixth slot is what fires the text watcher added in
                        // setPasswordInputListener.
                        tvPassArray[currentIndex].setText(
                                valueList.get(position).get("name"));
                        L.e("lgh", "currentIndex  = " + currentIndex);
                        tvPassArray[currentIndex].setVisibility(View.INVISIBLE);
                        imgPassArray[currentIndex].setVisibility(View.VISIBLE);
                    }
                } else if (position == 11 && currentIndex - 1 >= -1) {
                    tvPassArray[currentIndex].setText("");
                    tvPassArray[currentIndex].setVisibility(View.VISIBLE);
                    imgPassArray[currentIndex].setVisibility(View.INVISIBLE);
                    currentIndex--;
                }
            }
        });
    }

    /**
     * 添加密码输入框的监听
     */
    public void setPasswordInputListener(final OnPasswordInputFinish pass) {

        // Only the last slot is watched, and only a text length of exactly 1 counts as completion.
        // Clearing that slot to an empty string, by delete or clearPasswordInput, therefore does
        // not fire the callback.
        tvPassArray[5].addTextChangedListener(new TextWatcher() {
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
                    // Joins the six slots in order, so digits 1 to 6 give "123456". The hidden
                    // text views still hold their digits, so masking does not lose the value.
                    for (int i = 0; i < 6; i++) {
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
        // Registers the completion callback that drives the two-round flow; it runs inside
        // afterTextChanged of the sixth slot.
        setPasswordInputListener(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                // 第一次输入先保存，第二次输入需与第一次一致
                if (isFirstInput) {
                    firstPassword = password;
                    isFirstInput = !isFirstInput;
                    // The prompt change and clear are posted rather than run here, so the sixth
                    // slot is not emptied while its own text-change callback is still running.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            updateTitleAndTips();
                        }
                    });
                } else {
                    // A mismatch leaves isFirstInput false and firstPassword unchanged, so the
                    // next six digits are compared with the same first entry again.
                    if (!firstPassword.equals(password)) {
                        showToast(ResUtil.getString(R.string.setting_tip_75));
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                clearPasswordInput();
                            }
                        });
                    } else {
                        setPayPassword(password);
                    }
                }
            }
        });
    }

    /**
     * Each slot is reset through its own View.post, so the visual reset runs later on the main
     * thread, while currentIndex goes back to -1 at once.
     */
    public void clearPasswordInput() {
        for (int j = 0; j < 6; j++) {
            int finalI = j;
            tvPassArray[j].post(new Runnable() {
                @Override
                public void run() {
                    tvPassArray[finalI].setText("");
                    tvPassArray[finalI].setVisibility(View.VISIBLE);
                    imgPassArray[finalI].setVisibility(View.INVISIBLE);
                }
            });
        }
        currentIndex = -1;
    }

    /**
     * Picks the first-entry or confirm-entry texts from isFirstInput, so it must be called after
     * that flag changes. It then empties all slots for the next round.
     */
    private void updateTitleAndTips() {
        pwdTitleTv.setText(
                isFirstInput ? ResUtil.getString(R.string.setting_tip_56) : ResUtil.getString(R.string.setting_tip_73));
        pwdTipTv.setText(
                isFirstInput ? ResUtil.getString(R.string.setting_tip_57) : ResUtil.getString(R.string.setting_tip_74));

        clearPasswordInput();
    }

    /**
     * Does nothing when checkNetwork2 returns false. Otherwise it shows the progress dialog, which
     * showPayPasswordSuccess or onError later dismisses with loadDiss.
     */
    public void setPayPassword(String password) {
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));

            ((PayPasswordAction) baseAction).setPayPassword(password);
        }
    }

    /**
     * Dismisses the progress dialog, calls MySp.k with 1, and shows a centered custom toast
     * inflated from layout_toast_successful. The screen closes after a 500 ms delay.
     */
    @Override
    public void showPayPasswordSuccess() {
        loadDiss();
        Toast toast = new Toast(getApplicationContext());
        MySp.k(context, 1);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_toast_successful, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Any error sends the user back to the first round. isFirstInput is reset before
     * updateTitleAndTips so that the first-entry texts are shown, and the slots are cleared.
     */
    @Override
    public void onError(String message, int code) {
        loadDiss();
        isFirstInput = true;
        updateTitleAndTips();
        showToast(message);
    }

    @Override
    protected void onResume() {
        // Event-bus registration on the action is paired with unregistration in onPause, so it is
        // held only while the screen is resumed.
        super.onResume();
        ((PayPasswordAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((PayPasswordAction) baseAction).unregisterEventBus();
    }
}
