/*
 * Lets the user review every item of one order. The order id from the intent is loaded through
 * CommentsSubmitAction, showOrderDetail fills the EvaluteAdapter with the order's items, and
 * tapping an item's photo control opens a camera or gallery dialog. A taken or picked photo goes
 * through handleImage, which compresses files over 512 KB and uploads them; showSubmitAvatar then
 * adds the returned name and src to the item remembered in selectedItem and selectedPosition.
 * Submitting builds one CommentSubmit from all adapter items and posts it; success flags
 * OrderFragment for refresh and closes the screen.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.CommentsSubmitAction;
import com.selrolin.morbreeze.adapter.EvaluteAdapter;
import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.CommentSubmit;
import com.selrolin.morbreeze.model.OrderDetailDto;
import com.selrolin.morbreeze.ui.impl.CommentsSubmitView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.photo.PicUtils;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imgDeal.utilFixSevent.PhotoFitSevent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends UserBaseActivity implements CommentsSubmitView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.rv_comments)
    RecyclerView rv_comments;


    EvaluteAdapter adapter;
    /**
     * Order id from the "id" extra, 0 if absent; used only to load the order detail.
     */
    int id;
    /**
     * Path last sent for upload: the original file, or its compressed copy when the original is
     * over 512 KB.
     */
    private String fileName;
    /**
     * Set by showOrderDetail; its id becomes the order id of the submitted CommentSubmit.
     */
    OrderDetailDto.DataBean.OrderBean order;
    /**
     * Item whose photo control was tapped last; showSubmitAvatar attaches the uploaded image to
     * it.
     */
    private OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean selectedItem;
    private List<OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean.AvatarsDto> images;
    /**
     * Adapter position of selectedItem, used to find the same item in the adapter data after an
     * upload.
     */
    private int selectedPosition;
    /**
     * Path returned when the camera is started; read back in onActivityResult for request code 0.
     */
    private String mCurrentPhotoPath;

    @Override
    protected BaseAction createAction() {
        // Returning the CommentsSubmitAction makes baseAction castable to it in every request and
        // lifecycle method below.
        return createSubmitAction();
    }


    /**
     * Separate protected factory, so a subclass can supply a different CommentsSubmitAction.
     */
    protected CommentsSubmitAction createSubmitAction() {
        return new CommentsSubmitAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_comments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        // The adapter is created before loadView registers its click listener and before the order
        // detail arrives to fill it.
        adapter = new EvaluteAdapter();
        rv_comments.setLayoutManager(new LinearLayoutManager(this));
        rv_comments.setAdapter(adapter);
        loadView();
        loadOrderDetail();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("CommentsActivity").init();
        f_title_tv.setText(getResources().getString(R.string.order_tip_5));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_submit)
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // submitComments runs only when IsFastClick.isFastClick() returns true.
                if (IsFastClick.isFastClick()) {
                    submitComments();
                }
                break;
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        adapter.setOnStatusClickListener(new EvaluteAdapter.OnStatusClickListener() {
            @Override
            public void onStatusClick(OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean person, int position) {
                // Both the item and its position are kept because the upload result arrives later,
                // in showSubmitAvatar.
                selectedItem = person;
                selectedPosition = position;
                showPhotoDialog();
            }
        });
    }

    private void showPhotoDialog() {
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.userinfo_dialog_head, null);
        TextView cancel = (TextView) inflate.findViewById(R.id.btn_cancel);
        TextView camera_tv = (TextView) inflate.findViewById(R.id.camera_tv);
        TextView photo_tv = (TextView) inflate.findViewById(R.id.photo_tv);
        //相机拍照
        camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeCamera();
                dialog.dismiss();
            }
        });
        //相册选取图片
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
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom edge; with bottom gravity, y = 20 lifts the dialog 20 pixels
        // above that edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * 拍照
     */
    public void takeCamera() {
        // Only the camera permission is checked; when missing, camera and read-storage are
        // requested with 0x112 and onRequestPermissionsResult starts the capture once granted.
        boolean needPermission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED;

        if (needPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission
                            .READ_EXTERNAL_STORAGE}, 0x112);
        } else {
            mCurrentPhotoPath = PhotoFitSevent.takePhotoNoCompress(this);
        }
    }

    /**
     * 从相册选取
     */
    public void pickPhoto() {
        // Only write-storage is checked; when missing, write and read storage are requested with
        // 0x110, and onRequestPermissionsResult opens the picker once granted.
        boolean needPermission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;

        if (needPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .READ_EXTERNAL_STORAGE}, 0x110);
        } else {
            PhotoFitSevent.takePhoto(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // These codes match the requests made in pickPhoto and takeCamera; on a grant, the same
        // action runs that would have run had the permission already been held.
        switch (requestCode) {
            case 0x110:
                // Only the first result, the write-storage permission, decides whether to continue.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoFitSevent.takePhoto(this);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case 0x112:
                // The first result here is the camera permission, the first one takeCamera asked
                // for.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCurrentPhotoPath = PhotoFitSevent.takePhotoNoCompress(this);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("fileName", "----------------------->" + fileName + "data" + data);
        L.e("resultCode" + resultCode + "  requestCode " + requestCode);
        // Code 0 is handled as the camera result, using mCurrentPhotoPath only on RESULT_OK; code
        // 1 as a gallery pick, whose path lookup is chosen by API level 19.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    handleImage(mCurrentPhotoPath);
                }
                break;
            case 1:
                if (data != null) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        handleImage(PhotoFitSevent.handleImageOnKitKat(data, this));
                    } else {
                        handleImage(PhotoFitSevent.handleImageBeforeKitKat(data, this));
                    }
                }
                break;
        }
    }


    /**
     * 图片的压缩和上传
     */
    private void handleImage(String imagePath) {
        // A null path ends here with nothing uploaded.
        if (imagePath == null) {
            return;
        }
        BitmapFactory.decodeFile(imagePath);
        fileName = imagePath;
        File file = new File(imagePath);
        L.e("liaos", " 之前" + file.length() + "  " + imagePath);
        // Integer division in KB: a 700 KB file gives 716800 / 1024 = 700 > 512 and is compressed
        // first, while files up to 525311 bytes give at most 512 and are sent as they are.
        if (file.length() / 1024 > 512) {
            fileName = PicUtils.compressImage(imagePath);
            L.e("liaos", " 现在 " + fileName);
        }
        // Offline, only a toast is shown and the picked image is not kept anywhere.
        if (CheckNetwork.checkNetwork(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((CommentsSubmitAction) baseAction).uploadAvatar(fileName);
        } else {
            showToast(ResUtil.getString(R.string.main_net_error));
        }

    }

    private void submitComments() {
        // Nothing is sent until showOrderDetail has loaded order, since its id is sent with the
        // comments.
        if (order == null) {
            return;
        }
        // Items are checked in order; the first one with an empty or null note shows a toast and
        // aborts the whole submission, so nothing is sent.
        List<OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean> allData = adapter.getData();
        CommentSubmit dto = new CommentSubmit();
        List<CommentSubmit.CommentsBean> comments = new ArrayList<>();
        dto.setOrderId(order.getId());
        OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean orderDetailDTOSBean;
        for (int i = 0; i < allData.size(); i++) {
            orderDetailDTOSBean = allData.get(i);
            List<OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean.AvatarsDto> images = orderDetailDTOSBean.getImages();
            OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean.AvatarsDto avatarsDto;
            String note = orderDetailDTOSBean.getNote();
            if (note == null || note.equals("")) {
                showToast(getString(R.string.note_info));
                return;
            }
            CommentSubmit.CommentsBean commentsBean = new CommentSubmit.CommentsBean();
            commentsBean.setContent(note);
            // The rating is truncated by the int cast: 4.5 becomes 4.
            commentsBean.setScore((int) orderDetailDTOSBean.getRating());
            L.e("lgh", "getRating  = " + orderDetailDTOSBean.getRating());
            commentsBean.setProductId(orderDetailDTOSBean.getProductId() + "");
            String imgStr = "";
            // 未上传图片的商品没有图片列表
            for (int j = 0; images != null && j < images.size(); j++) {
                avatarsDto = images.get(j);
                if (j == 0) {
                    imgStr = avatarsDto.getName();
                } else {
                    imgStr = imgStr + "," + avatarsDto.getName();
                }
            }
            commentsBean.setImagesStr(imgStr);
            comments.add(commentsBean);
        }
        // The full list is attached only after every item has passed the note check.
        dto.setComments(comments);
        submitComment(dto);
    }

    public void submitComment(CommentSubmit commentSubmit) {
        // Posts only when checkNetwork2 reports a connection; the loading dialog opened here is
        // closed by showSubmitSuccess or onError.
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((CommentsSubmitAction) baseAction).submitComment(commentSubmit);
        }
    }

    @Override
    public void showSubmitSuccess() {
        loadDiss();
        showToast(ResUtil.getString(R.string.order_tip_89));
        // Sets OrderFragment's static flag so its order list is reloaded.
        OrderFragment.needRefresh = true;
        // The 1200 ms delay keeps the success toast on screen before the activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1200);
    }

    public void loadOrderDetail() {
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((CommentsSubmitAction) baseAction).loadOrderInfo(id);
        }
    }

    @Override
    public void showOrderDetail(OrderDetailDto orderDetailDto) {
        loadDiss();
        // order is stored before the items are shown, so a submit tapped once the list appears can
        // read its id.
        order = orderDetailDto.getData().getOrder();
        adapter.setItems(orderDetailDto.getData().getOrder().getOrderDetailDTOS());
    }

    @Override
    public void showSubmitAvatar(AvatarsDto avatarsDto) {
        loadDiss();
        // Starts from the tapped item's existing images, or a new list when it has none, then
        // appends the uploaded image.
        images = selectedItem.getImages();
        if (images == null) {
            images = new ArrayList<>();
        }
        L.e("lgh", "---------上传头像成功");
        OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean.AvatarsDto avatars = new OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean.AvatarsDto();
        AvatarsDto.DataBean data = avatarsDto.getData();
        avatars.setName(data.getName());
        avatars.setSrc(data.getSrc());
        images.add(avatars);
        List<OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean> allData = adapter.getData();
        // The item at selectedPosition in the adapter data receives the list, and setItems redraws
        // the list with it.
        OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean orderDetailDTOSBean = allData.get(selectedPosition);
        orderDetailDTOSBean.setImages(images);
        adapter.setItems(allData);
        L.e("lgh", allData.get(selectedPosition).getImages().get(0).getName());
    }

    @Override
    public void onError(String message, int code) {
        // Closes any loading dialog opened by the failed request before the message is shown.
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((CommentsSubmitAction) baseAction).subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((CommentsSubmitAction) baseAction).unsubscribe();
    }

    @Override
    public void finish() {
        // hideInput runs after super.finish, so the keyboard is dismissed on every exit path,
        // including the delayed close after submitting.
        super.finish();
        hideInput();
    }
}
