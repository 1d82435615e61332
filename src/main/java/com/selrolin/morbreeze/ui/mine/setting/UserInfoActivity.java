/*
 * Shows the user profile passed in through the intent and lets the user change avatar, sex,
 * birthday and city on this screen, while signature, nickname and invite code are edited on other
 * screens. Each picker writes its choice into the activity's fields, and submitUserInfo then sends
 * birthday, city, province and sex together through the UserAction. On onUserInfoSaved the profile
 * is reloaded, and showUserInfo redraws it through populateViews. The avatar goes through a
 * permission check, the camera or gallery, a copy to external storage, the system cropper and an
 * upload. fileName carries the working file path between those steps and into showAvatar, and
 * event bus registration follows onResume and onPause.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.UserAction;
import com.selrolin.morbreeze.model.AvatarDto;
import com.selrolin.morbreeze.model.JsonBean;
import com.selrolin.morbreeze.model.UserDto;
import com.selrolin.morbreeze.model.UserSubmit;
import com.selrolin.morbreeze.ui.impl.UserView;
import com.selrolin.morbreeze.ui.login.InviteCodeActivity;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.json.GetJsonDataUtil;
import com.selrolin.morbreeze.util.photo.PicUtils;
import com.selrolin.morbreeze.util.photo.StringUtill;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.syrator.garylianglib.util.imgDeal.utilFixSevent.PhotoFitSevent;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserInfoActivity extends UserBaseActivity implements UserView {

    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_sex)
    TextView sexTv;
    @BindView(R.id.tv_birthday)
    TextView birthdayTv;
    @BindView(R.id.tv_city)
    TextView cityTv;
    @BindView(R.id.tv_invite_code)
    TextView inviteCodeTv;
    @BindView(R.id.tv_signature)
    TextView signatureTv;
    @BindView(R.id.tv_nickname)
    TextView nicknameTv;

    /**
     * Holds 1 or 2 after a pick, the two values populateViews labels; a profile value outside
     * those leaves the row text as laid out.
     */
    private int sex;

    private String province;
    private String city;

    private String birthday;

    private String signature;
    private String nickname;

    /**
     * Only populateViews changes it in this class, and only to true, so once a code has been seen,
     * later reloads keep the row disabled.
     */
    boolean inviteCodeLocked = false;

    /**
     * The profile as last received, first from the "userInfo" intent extra and later from
     * showUserInfo; populateViews dereferences it without a null check, so the activity needs that
     * extra.
     */
    UserDto.DataBean data;

    /**
     * Static, so every instance shares it and it outlives this activity. onResume reloads the
     * profile only while it is false, and the avatar dialog sets it to true before leaving for the
     * camera or gallery, so coming back from them starts no reload.
     */
    public static boolean skipResumeRefresh = true;

    /**
     * Path of the copied image, set by processSelectedImage and read again when the crop result
     * arrives and in showAvatar, so it must not change until the upload has answered.
     */
    private String fileName;
    /**
     * Set only when the camera is actually launched; the camera branch of onActivityResult reads
     * it because that branch does not use the returned intent.
     */
    private String mCurrentPhotoPath;

    //options1是表示省份的集合，options2是表示城市的集合，option3为县的集合
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    /**
     * Parallel to provinceList: for province index p and city index c, cityList.get(p).get(c) is
     * the city name and areaList.get(p).get(c) holds its areas, the shape the three-level picker
     * indexes with options1, options2 and options3.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    /**
     * Every cast of baseAction to UserAction in this class relies on this returning the UserAction
     * built by createUserAction.
     */
    @Override
    protected BaseAction createAction() {
        return createUserAction();
    }

    protected UserAction createUserAction() {
        return new UserAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("UserInfoActivity").init();
        f_title_tv.setText(R.string.setting_tip_1);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // Must run before populateViews, which reads every field of this object.
        data = (UserDto.DataBean) getIntent().getSerializableExtra("userInfo");
        populateViews();
    }


    /**
     * A field is only overwritten when the server value is non-empty, so an empty birthday, city
     * or signature keeps the previous field value and row text.
     */
    private void populateViews() {
        GlideUtil.setImageCircle(getApplicationContext(), data.getAvatar(), headIv, R.drawable.selrolin_default_header);

        if (!TextUtils.isEmpty(data.getBirthday())) {
            birthday = data.getBirthday();
            birthdayTv.setText(birthday);
        }

        if (!TextUtils.isEmpty(data.getCity())) {
            city = data.getCity();
            province = data.getProvince();
            // The province is shown only when a city exists; province "A" with city "B" reads "A
            // B".
            cityTv.setText(province + " " + city);
        }


        if (!TextUtils.isEmpty(data.getSignature())) {
            signature = data.getSignature();
            signatureTv.setText(data.getSignature());
        }

        // Falls back to the mobile number, and the nickname editor then receives that fallback as
        // its starting text.
        if (!TextUtils.isEmpty(data.getNickname())) {
            nickname = data.getNickname();
        } else {
            nickname = data.getMobile();
        }

        nicknameTv.setText(nickname);

        // An invite code is entered once: the row then shows it and opens nothing.
        if (!TextUtils.isEmpty(data.getInvitCode())) {
            inviteCodeTv.setText(data.getInvitCode());
            inviteCodeLocked = true;
        }

        // Only 1 and 2 have labels, so 0 or any other value leaves the row untouched.
        sex = data.getSex();
        switch (sex) {
            case 1:
                sexTv.setText(ResUtil.getString(R.string.setting_tip_71));
                break;
            case 2:
                sexTv.setText(ResUtil.getString(R.string.setting_tip_72));
                break;
        }
    }

    /**
     * The network is checked before any row acts, so when offline even the local pickers stay
     * closed and only a toast appears.
     */
    @OnClick({R.id.rl_head, R.id.rl_sex, R.id.rl_birthday, R.id.rl_city, R.id.rl_invite_code, R.id.rl_signature, R.id.rl_nickname})
    void onclixk(View view) {
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            switch (view.getId()) {
                case R.id.rl_head:
                    showAvatarDialog();
                    break;
                case R.id.rl_sex:
                    showSexPicker();
                    break;
                case R.id.rl_birthday:
                    showBirthdayPicker();
                    break;
                case R.id.rl_city:
                    showCityPicker();
                    break;
                case R.id.rl_invite_code:
                    if (!inviteCodeLocked)
                        jumpActivityNotFinish(context, InviteCodeActivity.class);
                    break;
                case R.id.rl_signature:
                    // Signature and nickname share one editor: the current value always travels in
                    // the "signature" extra, and type 1 or 2 says which field is being edited.
                    Intent intent = new Intent(context, SignatureActivity.class);
                    intent.putExtra("signature", signature);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case R.id.rl_nickname:
                    Intent nickIntent = new Intent(context, SignatureActivity.class);
                    nickIntent.putExtra("signature", nickname);
                    nickIntent.putExtra("type", 2);
                    startActivity(nickIntent);
                    break;
            }
        } else {
            showToast(R.string.main_service_error);
        }
    }

    private OptionsPickerView optionsPicker;

    /**
     * Builds a new picker on each tap and submits as soon as a choice is confirmed; optionsPicker
     * keeps only the latest instance.
     */
    private void showSexPicker() {
        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        optionsPicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The option index becomes the stored code by adding one: picking the second entry
                // gives options1 = 1, so sex = 2, which populateViews labels with setting_tip_72.
                sex = options1 + 1;
                L.e("lgh", "sex  =  " + sex);
                submitUserInfo();
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })

                .u(getResources().getColor(R.color.textcolor_2))//确定按钮文字颜色
                .t(Color.BLACK)//取消按钮文字颜色
                .y(Color.BLACK)//标题颜色
                .build();

        optionsPicker.setPicker(sexList);
        optionsPicker.show();
    }

    private TimePickerView timePicker;

    /**
     * Limits the choice to dates from a fixed start up to today, formats it as yyyy-MM-dd and
     * submits at once.
     */
    private void showBirthdayPicker() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month argument 1 selects the second month of the
        // year.
        startDate.set(1970, 1, 23);

        timePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
                birthday = sdf.format( date );
                submitUserInfo();
            }
        })
                .a(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .a(selectedDate)
                .a(startDate,selectedDate)
                .B(getResources().getColor(R.color.textcolor_2))//确定按钮文字颜色
                .A(Color.BLACK)//取消按钮文字颜色
                .C(Color.BLACK)//标题颜色
                .a(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .B(true)
                .bO();

        // The dialog exists only when the picker is built in dialog mode; then its container is
        // stretched to full width and the window slides in at the bottom.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        timePicker.show();
    }

    /**
     * 更换头像dialog
     */
    private void showAvatarDialog() {
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true); // 设置边缘点击是否可以取消
        View view = LayoutInflater.from(this).inflate(R.layout.userinfo_dialog_head, null);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView camera_tv = (TextView) view.findViewById(R.id.camera_tv);
        TextView photo_tv = (TextView) view.findViewById(R.id.photo_tv);
        camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before leaving for the camera, so that onResume on return does not start a
                // profile reload.
                skipResumeRefresh = true;
                takePhotoWithCamera();
                dialog.dismiss();
            }
        });
        photo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipResumeRefresh = true;
                choosePhotoFromGallery();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y is measured up from the bottom edge, so the sheet sits 20 pixels
        // above it.
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 打开手机相机
     */
    public void takePhotoWithCamera() {
        // Only CAMERA is checked, though READ_EXTERNAL_STORAGE is requested with it; the answer
        // comes back under request code 274, which launches the camera if it is granted.
        boolean needPermission;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            needPermission = true;
        } else {
            needPermission = false;
        }
        if (needPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    274);
        } else {
            // The returned path is where the photo will be written, kept for the camera result
            // branch of onActivityResult.
            mCurrentPhotoPath = PhotoFitSevent.takePhotoNoCompress(UserInfoActivity.this);
        }
    }

    /**
     * 打开手机相册
     */
    public void choosePhotoFromGallery() {
        boolean needPermission;
        // Checks WRITE_EXTERNAL_STORAGE, requests it with READ_EXTERNAL_STORAGE, and gets the
        // answer under request code 272.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermission = true;
        } else {
            needPermission = false;
        }
        if (needPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    272);
        } else {
            PhotoFitSevent.takePhoto(UserInfoActivity.this);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 相册
            case 272:
                // Only the first permission of the request decides: WRITE_EXTERNAL_STORAGE here
                // and CAMERA for 274. A denial shows a toast and the flow ends there.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoFitSevent.takePhoto(UserInfoActivity.this);
                } else {
                    showToast(ResUtil.getString(R.string.photo_permission));
                }
                break;
            // 照相
            case 274:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCurrentPhotoPath = PhotoFitSevent.takePhotoNoCompress(UserInfoActivity.this);

                } else {
                    showToast(ResUtil.getString(R.string.photo_permission));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理拍照、相册选图和裁剪的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0 and 1 both end in processSelectedImage, which starts the cropper; code 2
        // is the crop result, which is saved and uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        L.e("fileName", "----------------------->" + fileName + "data" + data);
        L.e("resultCode" + resultCode + "  requestCode " + requestCode);
        switch (requestCode) {

            //拍照 ， 再次拷贝路径 ；
            case 0:
                // A cancelled camera returns another result code, so nothing is copied or cropped.
                if (resultCode == RESULT_OK) {
                    processSelectedImage(mCurrentPhotoPath);
                }
                break;

            //相册
            case 1:

                // Null data means the gallery returned no choice. The way a path is read from the
                // intent differs before and from API 19, so the helper is picked by SDK level.
                if (data != null) {
                    //根据不同系统的不同获取方式获取图片的路径
                    if (Build.VERSION.SDK_INT >= 19) {
                        processSelectedImage(PhotoFitSevent.handleImageOnKitKat(data, this));
                    } else {
                        processSelectedImage(PhotoFitSevent.handleImageBeforeKitKat(data, this));
                    }
                }
                break;
            //裁剪
            case 2:
                try {
                    // The crop output is handled at fileName, the path processSelectedImage
                    // recorded.
                    if (data != null) {
                        //获取裁剪好的图片
                        File file = new File(fileName);
                        //本地压缩 ，上传图片
                        int inSampleSize = 3;
                        // The size test uses whole kilobytes of the file at fileName, read before
                        // saveCroppedImage writes to it: 600 KB gives 600 > 512 and a factor of
                        // 30, while 524,800 bytes gives exactly 512 and keeps 3.
                        try {
                            // 大于512KB时加大缩放比
                            if (file.length() / 1024 > 512) {
                                inSampleSize = inSampleSize * 10;
                            }
                            PicUtils.saveCroppedImage(data, inSampleSize, file.getPath());

                            // The upload starts only if the saved file exists; the loading dialog
                            // stays up until showAvatar or onError answers.
                            boolean isexists = isFileExists(file);
                            if (isexists) {
                                loadDialog(ResUtil.getString(R.string.main_process));
                                ((UserAction) baseAction).uploadAvatar(fileName);
                            }
                        } catch (FileNotFoundException e) {
                            System.out.println(e.toString());
                            showToast(R.string.error);
                        }
                    } else {
                        L.e("ffl", "onActivityResult: -------------intent为null------------");
                    }
                } catch (Exception e) {
                    // Any other failure in the crop branch closes the loading dialog and shows a
                    // generic error.
                    e.printStackTrace();
                    loadDiss();
                    showToast(R.string.error);
                }

                break;
        }
    }

    public boolean isFileExists(File file) {
        boolean isFileExists = file.exists();
        return isFileExists;
    }

    /**
     * 拷贝选中的图片并启动裁剪
     */
    private void processSelectedImage(String path) {

        // Each pick gets a new name from StringUtill's suffix, so copies go to separate files in
        // the photo folder on external storage.
        String saveFileName = getFileName() + ".jpg";
        File targetFile = new File(Environment.getExternalStorageDirectory() + "/examplecorp/shop/photo/" + saveFileName);
        // The cropper and the upload work on this copy at a known path, and fileName points to it
        // for the rest of the chain.
        PicUtils.copyImage(path, targetFile.getPath());
        File file = new File(targetFile.getPath());
        if (file != null) {
            fileName = file.getPath();
            //调用系统的裁剪功能
            if (Build.VERSION.SDK_INT >= 24) {
                PicUtils.cropImageFile(file, this);
            } else {
                Uri uri = Uri.fromFile(file);
                PicUtils.cropImageUri(uri, this);
            }
        }
    }

    /**
     * 生成图片文件名
     */
    private static String getFileName() {
        return "examplecorp_" + StringUtill.getFileNameSuffix();
    }


    /**
     * 选择城市
     */
    public void showCityPicker() {

        // Reparses the asset each time the picker opens, before the picker is built, because the
        // picker reads all three lists.
        loadCityData(this);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1).getPickerViewText()
                        + cityList.get(options1).get(options2)
                        + areaList.get(options1).get(options2).get(options3);
                // Only province and city are kept; the area column is shown, but its choice is not
                // submitted.
                province = provinceList.get(options1).getPickerViewText();
                city = cityList.get(options1).get(options2);
                submitUserInfo();
            }
        })
                .C("城市选择")
                .y(Color.BLACK)
                .u(getResources().getColor(R.color.textcolor_2))
                .t(Color.BLACK)
                .z(Color.BLACK)
                .x(20)
                .build();

        pvOptions.setPicker(provinceList, cityList, areaList);//三级选择器
        pvOptions.show();
    }


    /**
     * 解析 bean字段
     */
    private void loadCityData(Context context) {
        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(context, "province.json");

        // Each JsonBean is one province with its cities, and each city carries its area names.
        Gson gson = new Gson();
        ArrayList<JsonBean> jsonBean = gson.fromJson(JsonData, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());

        provinceList = jsonBean;

        //遍历省份

        for (int i = 0; i < jsonBean.size(); i++) {
            // Built per province, so index i in cityList and areaList matches index i in
            // provinceList.
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            //遍历该省份的所有城市
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                //该城市的所有地区
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas gets one empty entry, so the third column always has an
                    // item at options3 = 0.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);
            }
            cityList.add(CityList);
            areaList.add(Province_AreaList);
        }
    }


    //------------------------------------------------------------UserView------------------------------------------------------------------------------------//
    @Override
    public void showUserInfo(UserDto userInfoDto) {
        // Closes the loading state and redraws from the fresh profile; both the save chain and the
        // resume reload end here.
        loadDiss();
        data = userInfoDto.getData();
        populateViews();
    }

    @Override
    public void showAvatar(AvatarDto dto) {
        // Shows the local cropped file rather than anything taken from dto. The needRefresh flag is
        // also set for MineFragment.
        MineFragment.needRefresh = true;
        loadSuccess(ResUtil.getString(R.string.main_process_success));
        // Loads the local cropped file at fileName; if it cannot be loaded, Glide shows
        // R.drawable.avatar through error().
        File mUritempFile = new File(fileName);
        L.e("xx", "fileName " + fileName + " mUritempFile " + mUritempFile.isFile());
        GlideApp
                .with(this)
                .load(mUritempFile)
                .error(R.drawable.avatar)
                .centerCrop()
                .circleCrop()
                .into(headIv);
    }

    /**
     * Sends all four held values together, so fields not just changed are sent again as they
     * stand, and a field never set from the profile goes as null; signature and nickname are not
     * part of this request.
     */
    private void submitUserInfo() {
        UserSubmit userSubmit = new UserSubmit();

        userSubmit.setBirthday(birthday);

        userSubmit.setCity(city);
        userSubmit.setProvince(province);

        userSubmit.setSex(sex);

        submitUser(userSubmit);
    }

    @Override
    public void onUserInfoSaved() {
        // Marks MineFragment for refresh and reloads this profile; without a network the reload is
        // skipped.
        MineFragment.needRefresh = true;
        if (CheckNetwork.checkNetwork2(context)) {
            ((UserAction) baseAction).loadUserInfo();
        }
    }

    @Override
    public void onError(String error, int errorType) {
        loadDiss();
        showToast(error);
    }

    /**
     * When offline nothing is sent, and a picked value stays only in the fields until the next
     * submit.
     */
    public void submitUser(UserSubmit userSubmit) {
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((UserAction) baseAction).updateUserInfo(userSubmit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterEventBus in onPause, so the action is registered only while this
        // activity is resumed.
        if (baseAction != null)
            ((UserAction) baseAction).registerEventBus();

        // A reload here goes through showUserInfo, the same way a save does.
        if (!skipResumeRefresh) {
            if (CheckNetwork.checkNetwork2(context)) {
                loadDialog(ResUtil.getString(R.string.main_process));
                ((UserAction) baseAction).loadUserInfo();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null)
            ((UserAction) baseAction).unregisterEventBus();
    }
}
