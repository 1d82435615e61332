/*
 * Drives the store application form: the user fills in text fields, picks an industry from a list
 * fetched through ApplyStoreAction, and picks a business location in BusinessLocationActivity,
 * whose result supplies the city, address and coordinates. OnClick routes the four clickable
 * views. requestIndustryList and submitApplication call the action, which reports back through the
 * ApplyStoreView callbacks showIndustryList, showApplyStoreSuccess, showApplyError and onError;
 * each callback first closes the loading dialog opened before the request. The action's event bus
 * is registered only between onResume and onPause. On success the screen opens the success page
 * and closes itself 200 ms later.
 */
package com.selrolin.morbreeze.ui.mine.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.ApplyStoreAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.model.ApplyStoreSubmit;
import com.selrolin.morbreeze.model.IndustryListDto;
import com.selrolin.morbreeze.ui.impl.ApplyStoreView;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请入驻页面
 */
public class ApplyStoreActivity extends UserBaseActivity implements ApplyStoreView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_tv_right)
    ImageView fRightIv;

    @BindView(R.id.et_business_license)
    EditText businessLicenseEt;
    @BindView(R.id.et_registered)
    EditText registeredEt;
    @BindView(R.id.et_contact_name)
    EditText contactNameEt;
    @BindView(R.id.tv_industry)
    TextView industryTv;
    @BindView(R.id.et_vendor_name)
    EditText vendorNameEt;
    @BindView(R.id.tv_business_location)
    TextView businessLocationTt;
    @BindView(R.id.et_business_address)
    EditText businessAddressEt;

    private OptionsPickerView pickerView;
    /**
     * Holds the full server list, including its first entry, which the name list leaves out;
     * picker index i therefore maps to industryList index i + 1.
     */
    List<IndustryListDto.DataBean> industryList; //便于获取行业id

    /**
     * Replaced with a fresh list on every successful load, so names from an earlier load never
     * pile up.
     */
    List<String> industryNames = new ArrayList<>(); //行业名列表

    /**
     * city, address, latitude and longitude are filled only by onActivityResult; the coordinates
     * stay 0 until a location is chosen.
     */
    String city;
    String address;
    double latitude;
    double longitude;

    //默认的状态
    int industryId = -1;

    @Override
    protected BaseAction createAction() {
        // The baseAction casts elsewhere in this class rely on this method returning an
        // ApplyStoreAction.
        return createApplyStoreAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_apply_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stack holds only a weak reference, so registering here does not keep the activity
        // strongly reachable.
        WeakReference<Activity> stackActivity = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(stackActivity);

        afterCreate();
    }

    protected ApplyStoreAction createApplyStoreAction() {
        return new ApplyStoreAction(this);
    }

    @Override
    protected void  initTitlebar() {
        super.initTitlebar();

        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true,0.2f).addTag("EntryActivity").init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyStoreActivity.this.finish();
            }
        });

        fRightIv.setImageResource(R.drawable.icon_prompt);
        fTitleTv.setText(getString(R.string.mine_tab_76));
    }

    /**
     * Each bound id has its own case; a view with any other id does nothing.
     */
    @OnClick({R.id.f_tv_right, R.id.tv_confirm, R.id.tv_industry,R.id.tv_business_location})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.f_tv_right:
                //提示弹窗
                showPromptDialog();
                break;
            case R.id.tv_confirm:
                //提交申请
                submitApplication();
                break;
            case R.id.tv_industry:
                //获取行业列表
                requestIndustryList();
                break;
            case R.id.tv_business_location:
                //选择商家地址
                Intent intent = new Intent(this, BusinessLocationActivity.class);
                // Request code 200 must match the check in onActivityResult, or the chosen
                // location is ignored.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when data is present, the code is 200 and the type extra is above
        // 0. A missing type reads as 0, so such a result leaves the earlier location unchanged.
        if(data != null && requestCode == 200){
            int type = data.getIntExtra("type", 0);
            if(type > 0){
                address = data.getStringExtra("address");
                city = data.getStringExtra("city");
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                // This text is what submitApplication checks to decide whether a location has been
                // chosen.
                businessLocationTt.setText(address);
            }
        }
    }

    //获取行业列表
    private void requestIndustryList() {
        // When the network check fails, no dialog opens and nothing is requested.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((ApplyStoreAction) baseAction).loadIndustryList();
        }
    }

    //提交申请
    private void submitApplication() {
        // The fields are checked in a fixed order, and the first empty one stops submission with
        // its own toast. The industry test uses industryId < 0 because industryId stays -1 until a
        // picker selection is made.
        if(TextUtils.isEmpty(businessLicenseEt.getText().toString())){
            showToast(R.string.mine_tab_91);
        }else if(TextUtils.isEmpty(registeredEt.getText().toString())){
            showToast(R.string.mine_tab_92);
        }else if(TextUtils.isEmpty(contactNameEt.getText().toString())){
            showToast(R.string.mine_tab_96);
        }else if(industryId < 0){
            showToast(R.string.mine_tab_94);
        }else if(TextUtils.isEmpty(vendorNameEt.getText().toString())){
            showToast(R.string.mine_tab_95);
        }else if(TextUtils.isEmpty(businessLocationTt.getText().toString())){
            showToast(R.string.mine_tab_93);
        }else if(TextUtils.isEmpty(businessAddressEt.getText().toString())){
            showToast(R.string.mine_tab_103);
        }else{
            ApplyStoreSubmit applyStoreSubmit = new ApplyStoreSubmit();
            applyStoreSubmit.setCity(city);
            applyStoreSubmit.setBusinessAddress(businessAddressEt.getText().toString());
            applyStoreSubmit.setCompanyName(businessLicenseEt.getText().toString());
            applyStoreSubmit.setContacts(contactNameEt.getText().toString());
            // The coordinates are sent as strings by concatenation: 31.23 becomes "31.23", and 0.0
            // is sent if no location was chosen.
            applyStoreSubmit.setLatitude(""+latitude);
            applyStoreSubmit.setLongitude(""+longitude);
            applyStoreSubmit.setShowName(vendorNameEt.getText().toString());
            applyStoreSubmit.setRegNo(registeredEt.getText().toString());
            applyStoreSubmit.setIndustry(new ApplyStoreSubmit.IndustryBean(industryId));

            // The request object is built before the network check; if the device is offline it is
            // dropped and nothing is sent.
            if (CheckNetwork.checkNetwork2(this)) {
                loadDialog(ResUtil.getString(R.string.main_process));
                ((ApplyStoreAction) baseAction).submitBusinessApply(applyStoreSubmit);
            }
        }
    }

    private void showPromptDialog() {
        // The prompt closes on an outside touch or on a tap of the delete icon.
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.layout_dialog_prompt, null);

        ImageView delete = (ImageView) v.findViewById(R.id.delete);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With centre gravity, y shifts the window by 20 from its centred position.
        lp.y = 20; // 新位置Ｙ坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void showIndustryPicker() {
        // A new picker is built on every successful list load and uses the industryNames of that
        // load.
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 indexes industryNames. Selecting the first visible name (0) shows that
                // name and stores industryList.get(1).getId().
                industryTv.setText(industryNames.get(options1));
                // 名称列表从第二项开始，所以下标需加一
                industryId = industryList.get(options1 + 1).getId();
                L.e("dev", "industry  = " + industryId);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }).u(getResources().getColor(R.color.textcolor_2))
                .t(Color.BLACK)
                .y(Color.BLACK)
                .build();

        // Only one level of options is set, so options2 and options3 carry no meaning here.
        pickerView.setPicker(industryNames);
        pickerView.show();
    }

    @Override
    public void finish() {
        super.finish();
        // hideInput runs after super.finish, on every path that closes this screen.
        hideInput();
    }

    @Override
    public void showIndustryList(IndustryListDto industryListDto) {
        // Closes the loading dialog opened in requestIndustryList.
        loadDiss();

        industryNames = new ArrayList<>();

        if (industryListDto.getData().size() != 0) {
            industryList = industryListDto.getData();
            // The loop starts at 1, so a list of 5 entries gives 4 names and entry 0 is never
            // offered.
            for (int i = 1; i < industryList.size(); i++) {
                industryNames.add(industryList.get(i).getName());
            }
            //显示行业选择
            showIndustryPicker();
        } else {
            // On an empty list the picker does not open and the previous industryId is kept.
            showToast(R.string.mine_tab_98);
        }
    }

    @Override
    public void showApplyError(String msg) {
        loadDiss();
        showToast(msg);
    }

    @Override
    public void showApplyStoreSuccess() {
        loadDiss();

        //申请成功
        MineFragment.businessReview = 1;
        // The success screen opens without finishing this one, and this screen is finished 200 ms
        // later on a main-thread Handler.
        jumpActivityNotFinish(this, ApplyStoreSucceedActivity.class);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ApplyStoreAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ApplyStoreAction) baseAction).unregisterEventBus();
    }
}
