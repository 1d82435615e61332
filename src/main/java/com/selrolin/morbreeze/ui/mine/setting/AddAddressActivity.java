/*
 * A form for creating or editing a delivery address with a consignee name, phone, region, detailed
 * address and a default flag. An "id" extra other than -1 selects edit mode: the fields are
 * pre-filled from a serialized ResultBean and submitting calls editAddress; otherwise submitting
 * calls addAddress. Submitting first runs the validation chain in isEmpty, which also copies the
 * field texts into the string fields the request objects are built from. Choosing a region loads
 * province.json into three nested lists that back a three-column picker. Success or failure of an
 * add or edit shows a toast and closes the screen after 1.5 s, while onError only dismisses the
 * dialog and shows a toast.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.content.Context;
import android.graphics.Color;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.AddAddressAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.model.ConsigneeInfo;
import com.selrolin.morbreeze.model.ConsigneeInfoListDto;
import com.selrolin.morbreeze.model.EditConsigneeInfo;
import com.selrolin.morbreeze.model.JsonBean;
import com.selrolin.morbreeze.ui.impl.AddAddressView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.json.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.data.UserUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AddAddressActivity extends UserBaseActivity implements AddAddressView {

    @Override
    protected AddAddressAction createAction() {
        return new AddAddressAction(this);
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_add_address;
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
                .addTag("AddAddressActivity")
                .init();
        f_title_tv.setText(ResUtil.getString(R.string.setting_tip_40));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Record id being edited; -1 means a new address.
     */
    int id;
    /**
     * 1 marks the address as default and 2 as not default; it starts at 2 for a new address and is
     * sent unchanged in the request.
     */
    int isDefault = 2;

    @Override
    protected void init() {
        super.init();
        // A missing extra yields -1, which selects add mode.
        id = getIntent().getIntExtra("id", -1);

        et_consignee.requestFocus();
        et_consignee.setFocusable(true);
        et_consignee.setFocusableInTouchMode(true);
        // The keyboard is shown for the consignee field 200 ms later from a Timer task, and the
        // timer is cancelled inside the task so it fires only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showInput(et_consignee);
                timer.cancel();
            }
        }, 200);

        if (id != -1) {
            // Edit mode also requires a "resultBean" extra; without it, getConsignee on null
            // throws a NullPointerException.
            resultBean = (ConsigneeInfoListDto.DataBean.ResultBean) getIntent().getSerializableExtra("resultBean");
            et_consignee.setText(resultBean.getConsignee());
            et_phone_number.setText(resultBean.getConsigneePhone());
            et_detailed_address.setText(resultBean.getConsigneeAddress());
            tv_address.setText(resultBean.getConsigneeArea());
            isDefault = resultBean.getIsDefault();

            // The selected state mirrors isDefault == 1, so any other stored value shows as not
            // default.
            iv_isdefault.setSelected(isDefault == 1);
        }


    }

    @OnClick({R.id.iv_isdefault, R.id.tv_sure, R.id.ll_address})
    void OnClcik(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // Hides the keyboard before opening the region picker.
                hideInput();
                showAreaPicker();
                break;
            case R.id.tv_sure:
                // isEmpty returns true only when every field passes, so a request is sent only
                // after full validation.
                if (isEmpty()) {
                    if (id != -1) {
                        updateConsignee();
                    } else {
                        addConsignee();
                    }
                }

                break;
            case R.id.iv_isdefault:
                toggleDefault();
                break;
        }
    }

    private void toggleDefault() {
        // Flips between 1 and 2; if an edited record carried any other value, a tap changes
        // nothing.
        if (isDefault == 1) {
            iv_isdefault.setSelected(false);
            isDefault = 2;
        } else if (isDefault == 2) {
            iv_isdefault.setSelected(true);
            isDefault = 1;
        }
    }

    /**
     * Checks the fields in this order: consignee non-empty, consignee without invalid characters,
     * phone non-empty, phone accepted by UserUtil.isMobile, region non-empty, detailed address
     * non-empty, and detailed address without invalid characters. The first failing check shows
     * its toast and returns false. Each passed step stores its text into consignee, phone, address
     * or detailedAddress, so this method must run before addConsignee or updateConsignee reads
     * those fields.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(et_consignee.getText().toString())) {
            showToast(ResUtil.getString(R.string.setting_tip_51));
            return false;
        } else {
            consignee = et_consignee.getText().toString();
           if (hasInvalidChar(consignee)){
               showToast(ResUtil.getString(R.string.setting_tip_85));
               return false;
           }else if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
                showToast(ResUtil.getString(R.string.setting_tip_52));
                return false;
            } else {
                phone = et_phone_number.getText().toString();
                if (!UserUtil.isMobile(phone)) {
                    showToast(getResources().getString(R.string.setting_tip_55));
                    return false;
                } else if (TextUtils.isEmpty(tv_address.getText().toString())) {
                    showToast(ResUtil.getString(R.string.setting_tip_53));
                    return false;
                } else {
                    address = tv_address.getText().toString();
                    if (TextUtils.isEmpty(et_detailed_address.getText().toString())) {
                        showToast(ResUtil.getString(R.string.setting_tip_54));
                        return false;
                    } else {
                        detailedAddress = et_detailed_address.getText().toString();
                        if (hasInvalidChar(detailedAddress)){
                            showToast(ResUtil.getString(R.string.setting_tip_86));
                            return false;
                        }
                            return true;
                    }
                }

            }
        }

    }

    public void addConsignee() {
        // The typed street address goes into ConsigneeAddress and the region chosen in the picker
        // into ConsigneeArea.
        consigneeInfo = new ConsigneeInfo();
        consigneeInfo.setConsignee(consignee);
        consigneeInfo.setConsigneeAddress(detailedAddress);
        consigneeInfo.setConsigneeArea(address);
        consigneeInfo.setConsigneePhone(phone);
        consigneeInfo.setIsDefault(isDefault);

        // Without a connection no dialog is shown and no request is sent.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((AddAddressAction) baseAction).addAddress(consigneeInfo);
        }

    }

    /**
     * 添加成功
     */
    @Override
    public void showAddAddressSuccess() {
        // Closes the dialog opened in addConsignee or updateConsignee, shows the success text and
        // finishes 1500 ms later through a Handler on the calling thread's looper.
        loadDiss();
        showToast(ResUtil.getString(R.string.setting_tip_59));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    /**
     * 修改
     */
    public void updateConsignee() {
        // Built from the same validated fields as addConsignee, plus the id of the record being
        // edited.
        editConsigneeInfo = new EditConsigneeInfo();
        editConsigneeInfo.setId(id);
        editConsigneeInfo.setConsignee(consignee);
        editConsigneeInfo.setConsigneeAddress(detailedAddress);
        editConsigneeInfo.setConsigneeArea(address);
        editConsigneeInfo.setConsigneePhone(phone);
        editConsigneeInfo.setIsDefault(isDefault);
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((AddAddressAction) baseAction).editAddress(editConsigneeInfo);
        }

    }

    @Override
    public void showAddAddressFailure() {
        // A failed add or edit also closes the screen after 1.5 s, just as success does.
        loadDiss();
        showToast(ResUtil.getString(R.string.setting_tip_60));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);

    }

    @Override
    public void onError(String message, int code) {
        // Unlike the failure callback, an error leaves the form open with the entered values
        // intact.
        loadDiss();
        showToast(message);
    }

    /**
     * Three lists used together by the picker: provinceList[i] is a province, cityList[i][j] a
     * city name in it and areaList[i][j][k] an area name in that city.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();//县

    public void showAreaPicker() {
        loadAreaData(this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the three names without separators; picker positions (0, 1, 2) give
                // province 0's name, then city 1 of that province, then area 2 of that city.
                String tx = provinceList.get(options1).getPickerViewText()
                        + cityList.get(options1).get(options2)
                        + areaList.get(options1).get(options2).get(options3);
                tv_address.setText(tx);
            }
        })
                .C("城市选择")
                .w(15)
                .v(15)
                .u(getResources().getColor(R.color.textcolor_2))
                .t(Color.BLACK)
                .y(Color.BLACK)
                .z(Color.BLACK)
                .x(15)
                .build();
        // The picker reads its three columns from these lists by the indices described above, so
        // the nesting of cityList and areaList must follow provinceList.
        pvOptions.setPicker(provinceList, cityList, areaList);
        pvOptions.show();

    }

    private void loadAreaData(Context context) {
        // Reads province.json through GetJsonDataUtil, and Gson parses the text into a list of
        // JsonBean provinces.
        String JsonData = new GetJsonDataUtil().getJson(context, "province.json");//读取 province.json 数据
        ArrayList<JsonBean> jsonBean = new Gson().fromJson(JsonData, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());
        provinceList = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串

                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cityList.add(CityList);

            /**
             * 添加地区数据
             */
            areaList.add(Province_AreaList);
        }


    }

    @Override
    public void finish() {
        // Hides the keyboard on every close, including the back arrow and the delayed finish after
        // success or failure.
        super.finish();
        hideInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AddAddressAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AddAddressAction) baseAction).unregister();
    }

    /**
     * The request objects and the four strings below are filled during validation and submission
     * rather than in init.
     */
    ConsigneeInfo consigneeInfo;
    EditConsigneeInfo editConsigneeInfo;
    private String consignee;
    private String phone;
    private String address;
    private String detailedAddress;


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.et_consignee)
    EditText et_consignee;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_detailed_address)
    EditText et_detailed_address;
    @BindView(R.id.iv_isdefault)
    ImageView iv_isdefault;
    /**
     * Set only in edit mode, from the intent.
     */
    ConsigneeInfoListDto.DataBean.ResultBean resultBean;


    /**
     * 判断是否有非法字符
     *
     * @param source
     * @return
     */
    public static boolean hasInvalidChar(String source) {
        // Scans each char in turn and stops at the first one isValidXmlChar rejects. An empty
        // string returns false, and a null source throws on length().
        boolean hasInvalidChar = false;

        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidXmlChar(codePoint)) {
                hasInvalidChar = true;
                break;
            }
        }

        return hasInvalidChar;

    }


    /**
     * isValidXmlChar
     *
     * @param codePoint
     * @return
     */

    private static boolean isValidXmlChar(char codePoint) {
        // Accepts tab, line feed, carriage return, 0x0, 0x20–0xD7FF and 0xE000–0xFFFD. Any other
        // control character below 0x20 is rejected, as are 0xD800–0xDFFF, 0xFFFE and 0xFFFF. An
        // emoji such as U+1F600 is held in a Java String as two surrogate chars in 0xD800–0xDFFF,
        // so a name containing one is rejected.
        return (codePoint == 0x9 /* == '\t' == 9   */
                || codePoint == 0xA /* == '\n' == 10  */
                || codePoint == 0xD /* == '\r' == 13  */
                || codePoint == 0x0
                || (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
                || (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }
}
