/*
 * Runs the screen where a user applies for after-sales on an order. It loads the order's
 * after-sales details using the "id" extra, then shows the goods, the prices and the goods count.
 * The user picks a delivery state (1 or 2), chooses a reason from a JSON list tied to that state,
 * types a description and attaches pictures, which are uploaded one by one. Requests go through
 * AfterSalesAction, which reports back through the AfterSalesView callbacks, and each of those
 * callbacks dismisses the loading dialog. The fields state, refundReason, refundPrice, orderId and
 * avatars carry values from those callbacks and dialogs into submitRefund, which packs them into a
 * SubmitAfterSales.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.AfterSalesAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.ApplyAftersaleShopAdapter;
import com.selrolin.morbreeze.adapter.ReasonAdapter;
import com.selrolin.morbreeze.model.AfterSalesOrderDto;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.ReasonDto;
import com.selrolin.morbreeze.model.SubmitAfterSales;
import com.selrolin.morbreeze.ui.impl.AfterSalesView;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.DisplayUtil;
import com.selrolin.morbreeze.util.json.GetJsonDataUtil;
import com.selrolin.morbreeze.util.photo.PicUtils;
import com.selrolin.morbreeze.util.view.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.config.MyApplication;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imgDeal.utilFixSevent.PhotoFitSevent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AfterSalesActivity extends UserBaseActivity implements AfterSalesView {
    @BindView(R.id.rv_order_after_sale)
    RecyclerView rv_order_after_sale;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.tv_refundPrice)
    TextView tv_refundPrice;
    @BindView(R.id.tv_order_shop_combined_1)
    TextView tv_order_shop_combined_1;
    @BindView(R.id.tv_order_shop_combined_2)
    TextView tv_order_shop_combined_2;
    @BindView(R.id.tv_order_shop_combined_3)
    TextView tv_order_shop_combined_3;
    @BindView(R.id.tv_after_sale_state_1)
    TextView stateTv_1;
    @BindView(R.id.tv_after_sale_state_2)
    TextView stateTv_2;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.pic_flow)
    FlowLayout picFlow;
    @BindView(R.id.et_descr)
    EditText et_descr;
    @BindView(R.id.tv_descr_number)
    TextView tv_descr_number;

    /**
     * Filled with the order's detail lines once showAfterSalesOrder receives them.
     */
    ApplyAftersaleShopAdapter shopAdapter;

    /**
     * Either 1 or 2 here. It picks the highlighted tab and the reason file, and submitRefund sends
     * it as both the delivery status and the refund type.
     */
    int state = 1;
    /**
     * Set only when the reason dialog's confirm button is pressed, and cleared by setState when
     * the state changes; submitRefund refuses to send while it is empty.
     */
    String refundReason;
    /**
     * A string copy of the refund price from the details response, sent back unchanged on submit.
     */
    String refundPrice;
    /**
     * Taken from the "id" intent extra (0 if absent) and passed to getAfterSalesOrder as the
     * lookup key.
     */
    int id;
    /**
     * Comes from the details response and stays 0 until showAfterSalesOrder fills it; it becomes
     * the order id in the submitted request.
     */
    int orderId;

    /**
     * File name read by loadReasons; setState switches it between reason.json for state 1 and
     * reason_2.json for state 2.
     */
    String path = "reason.json";

    /**
     * Replaced by a freshly parsed list each time the reason dialog opens.
     */
    List<ReasonDto> list = new ArrayList<>();

    @Override
    protected BaseAction createAction() {
        // Every cast of baseAction to AfterSalesAction in this class assumes the action built here
        // is of that type.
        return createAfterSalesAction();
    }

    protected AfterSalesAction createAfterSalesAction() {
        return new AfterSalesAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before requestAfterSalesData runs, since it is the key of that request.
        id = getIntent().getIntExtra("id", 0);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        // The state is already 1 at this point, so no reason gets cleared; the call only selects
        // the first tab and points path at reason.json.
        setState(1);

        // 商品
        shopAdapter = new ApplyAftersaleShopAdapter(context);
        rv_order_after_sale.setLayoutManager(new LinearLayoutManager(this));
        rv_order_after_sale.setAdapter(shopAdapter);

        // Starts the details request; the screen's order data is filled later in
        // showAfterSalesOrder.
        requestAfterSalesData();
        // With no pictures yet, this adds only the add-picture tile.
        refreshPictures();
        loadView();

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("AfterSalesActivity").init();

        f_title_tv.setText(getResources().getString(R.string.order_tip_27));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_refund, R.id.tv_after_sale_state_1, R.id.tv_after_sale_state_2, R.id.tv_submit})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_refund:
                // Hides the soft keyboard before the bottom-anchored reason dialog opens.
                hideInput();
                show();
                break;
            case R.id.tv_after_sale_state_1:
                // Tapping the tab that is already selected does nothing, so the chosen reason is
                // kept.
                if (state != 1) setState(1);
                break;
            case R.id.tv_after_sale_state_2:
                if (state != 2) setState(2);
                break;
            case R.id.tv_submit:
                // submitRefund runs only when IsFastClick.isFastClick() returns true, which gates
                // repeated taps on the button.
                if (IsFastClick.isFastClick()) {
                    submitRefund();
                }
                break;
        }
    }

    private void submitRefund() {
        SubmitAfterSales submitAfterSales = new SubmitAfterSales();

        // A reason is required. Without one, only a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(refundReason)) {
            showToast(ResUtil.getString(R.string.order_tip_91));
        } else {
            SubmitAfterSales.OrderBean orderDetailBean = new SubmitAfterSales.OrderBean();
            orderDetailBean.setId(orderId);

            submitAfterSales.setOrder(orderDetailBean);
            // The same state value fills both deliveryStatus and refundType.
            submitAfterSales.setDeliveryStatus(state);
            submitAfterSales.setRefundReason(refundReason);
            submitAfterSales.setRefundType(state);
            submitAfterSales.setRefundPrice(refundPrice);
            // A blank description is sent as an empty string rather than left unset.
            String src_refundInstruction = "";
            if (!TextUtils.isEmpty(et_descr.getText().toString())) {
                src_refundInstruction = et_descr.getText().toString();
            }
            submitAfterSales.setRefundInstruction(src_refundInstruction);

            String src = "";
            // Joins the uploaded pictures' names with commas in upload order. For example, names
            // a, b and c give "a,b,c"; no pictures give "".
            if (avatars.size() != 0) {
                for (int i = 0; i < avatars.size(); i++) {
                    if (i == 0) {
                        src = avatars.get(i).getData().getName();
                    } else {
                        src = src + "," + avatars.get(i).getData().getName();
                    }
                }
            }
            submitAfterSales.setSrcs(src);

            submit(submitAfterSales);
        }

    }

    /**
     * Stores the new state, redraws the tab selection and picks the reason file. For a value other
     * than 1 or 2, both tabs end up unselected and path keeps its old value.
     */
    private void setState(int state) {
        // A reason picked from the other state's list is cleared when the state changes.
        if (state != this.state && refundReason != null) {
            refundReason = null;
            tv_refund.setText("");
        }
        this.state = state;
        // Both tabs are cleared first so that only the matching case re-selects one.
        stateTv_1.setSelected(false);
        stateTv_2.setSelected(false);
        L.e("lgh", "state   = " + this.state);
        switch (state) {
            case 1:
                stateTv_1.setSelected(true);
                path = "reason.json";
                break;
            case 2:
                stateTv_2.setSelected(true);
                path = "reason_2.json";
                break;
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        et_descr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is refreshed on every change; empty text shows zero.
                if (s.length() > 0) {
                    // The format string receives the current length. For example, typing "hello"
                    // passes 5.
                    tv_descr_number.setText(FormatUtils.format(ResUtil.getString(R.string.order_tip_81), s.length()));
                } else {
                    tv_descr_number.setText(FormatUtils.format(ResUtil.getString(R.string.order_tip_81), 0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void show() {
        // Re-reads the reason list for the current path, so the dialog always matches the selected
        // state.
        loadReasons();

        // A one-element array lets the click listeners change the pending choice. It starts as the
        // first reason, so confirming without tapping anything picks list.get(0).
        final String[] selectedReason = {list.get(0).getName()};
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        LayoutInflater inflater;
        View layout;

        inflater = LayoutInflater.from(this);
        layout = inflater.inflate(R.layout.layout_dialog_reason, null);

        RecyclerView rv_reason = (RecyclerView) layout.findViewById(R.id.rv_reason);
        TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);

        rv_reason.setLayoutManager(new LinearLayoutManager(this));

        final ReasonAdapter reasonAdapter = new ReasonAdapter();
        rv_reason.setAdapter(reasonAdapter);
        reasonAdapter.setNewData(list);

        reasonAdapter.setClickListener(new ReasonAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection follows each tap, while refundReason and the tv_refund label
                // change only when tv_sure is pressed.
                selectedReason[0] = list.get(position).getName();

                // Marks only the tapped row as clicked and clears the mark on every other row
                // before redrawing.
                for (int i = 0; i < list.size(); i++) {
                    ReasonDto dto = reasonAdapter.getData().get(i);
                    dto.setIsclick(i == position);
                }
                reasonAdapter.notifyDataSetChanged();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only here does the pending choice become refundReason and show in tv_refund;
                // closing with iv_close throws it away.
                refundReason = selectedReason[0];
                tv_refund.setText(refundReason);
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);

        // Anchors the dialog to the bottom edge at full screen width, with its height following
        // the content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Upload results in the order they were added. getData().getSrc() feeds the previews, and
     * getData().getName() feeds the comma-joined list sent on submit.
     */
    List<AvatarsDto> avatars = new ArrayList<>();
    List<AfterSalesOrderDto.DataBean.OrderDetailDTOSBean> orderDetails = new ArrayList<>();

    /**
     * Holds the last tile inflated by refreshPictures; it is overwritten on every pass.
     */
    private View view;

    /**
     * Rebuilds the whole picture strip from avatars: one tile per uploaded picture, then an add
     * tile unless the strip already holds three views.
     */
    private void refreshPictures() {
        if (picFlow.getUserView().size() > 0) {
            picFlow.removeAllViews();
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Each tile gets a 10dp right margin to space it from the next.
        marginLayoutParams.setMargins(0, 0, DisplayUtil.dip2px(context, 10), 0);
        for (int i = 0; i < avatars.size(); i++) {
            // A final copy of the index for the delete listener. Each rebuild creates new
            // listeners, so the indices match the list again after a removal.
            final int p_i = i;
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.layout_feedback_iv_opinion, null);
            final ImageView image = (ImageView) view.findViewById(R.id.education_iv);
            final LinearLayout load = (LinearLayout) view.findViewById(R.id.ll_load);
            final ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            if (avatars.get(i) != null) {
                load.setVisibility(View.VISIBLE);
                Glide.with(context).load(avatars.get(i).getData().getSrc()).
                        listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                // The loading indicator is hidden and the delete button shown only
                                // once Glide reports the image as ready; returning false lets
                                // Glide still set the image.
                                load.setVisibility(View.GONE);
                                iv_delete.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).into(image);
            } else {
                image.setImageResource(R.color.white);
            }

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.e("xx", " 点击 2  位置  " + p_i);
                    // Removes the picture at this tile's index and redraws the strip, so the add
                    // tile comes back if it was hidden.
                    avatars.remove(p_i);
                    refreshPictures();
                    L.e("xx", " 图片长度 点击    " + avatars.size());
                }
            });

            picFlow.addView(view, marginLayoutParams);
        }

        // The count includes the picture tiles just added. With two pictures the add tile becomes
        // the third view; with three pictures no add tile is added.
        if (picFlow.getUserView().size() != 3) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.layout_feedback_iv_opinion, null);
            ImageView image = (ImageView) view.findViewById(R.id.education_iv);
            image.setImageResource(R.drawable.icon_picture);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.e("xx", " 点击  1 ");
                    showPhotoDialog();
                }
            });
            picFlow.addView(view, marginLayoutParams);
        }
    }

    /**
     * Bottom sheet for choosing between the camera and the photo picker; each choice dismisses the
     * sheet after starting its action.
     */
    private void showPhotoDialog() {
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);


        LayoutInflater inflater;
        final View layout;

        inflater = LayoutInflater.from(this);
        layout = inflater.inflate(R.layout.userinfo_dialog_head, null);

        TextView cancel = (TextView) layout.findViewById(R.id.btn_cancel);
        TextView camera_tv = (TextView) layout.findViewById(R.id.camera_tv);
        TextView photo_tv = (TextView) layout.findViewById(R.id.photo_tv);
        camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeCamera();
                dialog.dismiss();
            }
        });
        photo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the dialog 20 pixels above the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Without camera permission, this asks for CAMERA and READ_EXTERNAL_STORAGE under request code
     * 274, and onRequestPermissionsResult retries after a grant. Otherwise it stores the photo
     * path returned by the helper for onActivityResult to upload.
     */
    public void takeCamera() {
        boolean need_permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

        if (need_permission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 274);
        } else {
            mCurrentPhotoPath = PhotoFitSevent.takePhotoNoCompress(this);
        }
    }

    /**
     * Same pattern for picking a photo: request code 272 asks for the storage permissions, and the
     * grant handler calls takePhoto.
     */
    public void pickPhoto() {
        boolean need_permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        if (need_permission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 272);
        } else {
            PhotoFitSevent.takePhoto(this);
        }
    }

    /**
     * Path returned when the camera was started, later read by the camera branch of
     * onActivityResult.
     */
    private String mCurrentPhotoPath;
    private String fileName;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 272:
                // Only the first result is checked: WRITE_EXTERNAL_STORAGE for 272 and CAMERA for
                // 274.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoFitSevent.takePhoto(this);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case 274:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCurrentPhotoPath = PhotoFitSevent.takePhotoNoCompress(this);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("fileName", "----------------------->" + fileName + "data" + data);
        L.e("resultCode" + resultCode + "  requestCode " + requestCode);
        switch (requestCode) {
            // Request code 0 is handled as the camera result, using the path stored by takeCamera,
            // and uploads only when the camera reports success.
            case 0:
                if (resultCode == RESULT_OK) {
                    uploadPhoto(mCurrentPhotoPath);
                }
                break;
            // Request code 1 resolves a file path from the returned intent, using the KitKat
            // helper from SDK 19 up and the older one below that. A null intent uploads nothing.
            case 1:
                if (data != null) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        uploadPhoto(PhotoFitSevent.handleImageOnKitKat(data, this));
                    } else {
                        uploadPhoto(PhotoFitSevent.handleImageBeforeKitKat(data, this));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null path is ignored. Otherwise it stores the path in this.fileName, compresses large
     * files and then uploads. The result comes back through showAfterSalesAvatars.
     */
    private void uploadPhoto(String fileName) {

        if (fileName != null) {
            BitmapFactory.decodeFile(fileName);
            this.fileName = fileName;

            File file = new File(fileName);
            L.e("liaos", " 之前" + file.length() + "  " + fileName);

            // images over 512 KB are compressed before upload
            if (file.length() / 1024 > 512) {
                this.fileName = PicUtils.compressImage(fileName);
                L.e("liaos", " 现在 " + this.fileName);
            }

            // Without a network connection, a toast is shown and the picture is not uploaded.
            if (CheckNetwork.checkNetwork(this)) {
                loadDialog(ResUtil.getString(R.string.main_process));
                ((AfterSalesAction) baseAction).uploadPicture(this.fileName);
            } else {
                showToast(ResUtil.getString(R.string.main_net_error));
            }
        }
    }

    // 加载售后单详情
    public void requestAfterSalesData() {
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((AfterSalesAction) baseAction).getAfterSalesOrder(id);
        }
    }

    @Override
    public void showAfterSalesOrder(AfterSalesOrderDto afterSalesOrderDto) {
        loadDiss();
        if (afterSalesOrderDto.getData().getOrderDetailDTOS().size() != 0) {
            orderId = afterSalesOrderDto.getData().getOrderId();
            tv_order_number.setText(FormatUtils.format(R.string.order_tip_1, afterSalesOrderDto.getData().getOrderNo()));
            refundPrice = "" + afterSalesOrderDto.getData().getRefundPrice();
            orderDetails = afterSalesOrderDto.getData().getOrderDetailDTOS();
            shopAdapter.setNewData(orderDetails);

            int number = afterSalesOrderDto.getData().getOrderDetailDTOS().size();
            tv_order_shop_combined_1.setText(FormatUtils.format(R.string.order_tip_3_1, number + ""));

            String allCoin = FormatUtils.format(R.string.order_tip_3_2, PriceUtils.formatPrice(afterSalesOrderDto.getData().getRefundPrice()));
            SpannableString spannableString = new SpannableString(allCoin);
            // Styles the characters from offset 3 up to the first '.', which covers the price's
            // whole-number digits when the formatted text puts the price at offset 3.
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style2), 3, spannableString.toString().indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_order_shop_combined_2.setText(spannableString);

            tv_order_shop_combined_3.setText(FormatUtils.format(R.string.order_tip_3_3, PriceUtils.formatPrice(afterSalesOrderDto.getData().getLogisticsPrice())));

            SpannableString spannableString_2 = new SpannableString("￥" + PriceUtils.formatPrice(afterSalesOrderDto.getData().getRefundPrice()));
            // Offset 1 skips the "￥" sign. For example, if the price formats as "12.50", the text
            // is "￥12.50" and only "12" gets style6.
            spannableString_2.setSpan(new TextAppearanceSpan(context, R.style.style6), 1, spannableString_2.toString().indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_refundPrice.setText(spannableString_2);


            // The server's delivery flag picks the tab and the reason file, and it clears any
            // reason already chosen if the state differs.
            setState(afterSalesOrderDto.getData().getIsDelivery());

        }
    }

    @Override
    public void showAfterSalesAvatars(AvatarsDto avatarsDto) {
        loadDiss();
        avatars.add(avatarsDto);
        refreshPictures();
    }

    // 提交申请
    public void submit(SubmitAfterSales submitAfterSales) {
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((AfterSalesAction) baseAction).submitAfterSales(submitAfterSales);
        }
    }

    @Override
    public void showAfterSalesEmpty() {
        loadDiss();
        showToast(ResUtil.getString(R.string.order_tip_95));
        OrderFragment.needRefresh = true;
        MineFragment.needRefresh = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AfterSalesActivity.this.finish();
            }
        }, 500);
    }

    @Override
    public void onError(String message, int state) {
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        // Registration is paired with unregister in onPause, so the action is registered only
        // while the screen is in the foreground.
        super.onResume();
        ((AfterSalesAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AfterSalesAction) baseAction).unregister();
    }

    @Override
    public void finish() {
        super.finish();
        hideInput();
    }

    /**
     * Parses the JSON at path into a new list. The TypeToken keeps the List<ReasonDto> element
     * type, which Gson needs for generic lists.
     */
    private void loadReasons() {
        String json = new GetJsonDataUtil().getJson(this, path);
        Gson gson = new Gson();
        list = gson.fromJson(json, new TypeToken<List<ReasonDto>>() {
        }.getType());
    }


}
