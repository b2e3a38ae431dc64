/*
 * Form for creating a new card album or editing an existing one; the "from" intent extra picks the
 * mode, with 0 meaning create. In edit mode, initView fills the title, cover and access label from
 * the extras. The cover comes from PictureSelector and the access level from QXActivity, and both
 * return through onActivityResult, which sets imgPath, accessAuthority and nameId. Saving calls
 * savecard or updatecard on the presenter. On success, create posts a "savecard" event on
 * LiveEventBus, edit returns result code 22 with the new data, and delete returns 33.
 */
package com.project.aibaoji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.NewAlbumBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.NewAlbumContract;
import com.project.aibaoji.presenter.NewAlbumPresenter;
import com.project.aibaoji.util.GlideEngine;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;

import java.io.File;
import java.util.List;

public class NewAlbumActivity extends BaseMvpActivity<NewAlbumPresenter> implements NewAlbumContract.View {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.relative_pic)
    RelativeLayout relative_pic;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.relative_qx)
    RelativeLayout relative_qx;
    @BindView(R.id.tv_quanxian)
    TextView tv_quanxian;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;

    private LoginUserCode userBean;
    public boolean isLiu_main=false;
    public int safeTop=0;

    private LocalMedia localMedia = new LocalMedia();
    private String imgPath = "";
    /**
     * Access level codes 1 to 4, matching the four labels shown in tv_quanxian. It defaults to 1.
     */
    private int accessAuthority = 1;
    /**
     * Set from QXActivity's "name" extra. It stays empty until a level is chosen there, and it is
     * sent with both create and update.
     */
    private String nameId="";
    /**
     * Rebuilt from imgPath each time a cover is picked.
     */
    private File imgFile = null;
    /**
     * 0 means create mode; any other value means edit mode.
     */
    private int from=0;
    /**
     * Identifies the album for update and delete. It is 0 when the extra is absent.
     */
    private int cardId=0;
    /**
     * 0 means no level was passed in, so accessAuthority keeps its default of 1.
     */
    private int qx=0;
    private String title="";
    private String img="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_newalbum;
    }

    @Override
    public void initView() {
        mPresenter = new NewAlbumPresenter(this);
        mPresenter.attachView(this);

        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        params.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params);

        if (SPUtil.contains(this, "user")) {
            userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }
        from=getIntent().getIntExtra("from",0);
        cardId=getIntent().getIntExtra("cardId",0);
        img=getIntent().getStringExtra("img");
        title=getIntent().getStringExtra("title");
        qx=getIntent().getIntExtra("qx",0);

        if (qx!=0){
            accessAuthority=qx;
        }
        if (from==0){
            tv_title.setText("新建卡册");
            btn_delete.setVisibility(View.GONE);
            btn_done.setVisibility(View.VISIBLE);
        }else{
            tv_title.setText("编辑卡册");
            btn_delete.setVisibility(View.VISIBLE);
            btn_done.setVisibility(View.GONE);
            // Any value other than 1 to 3, including 0 when the extra is missing, shows the fourth
            // label.
            if (qx==1){
                tv_quanxian.setText("公开");
            }else if (qx==2){
                tv_quanxian.setText("秘密");
            }else if (qx==3){
                tv_quanxian.setText("部分可见");
            }else {
                tv_quanxian.setText("部分不可见");
            }

            if (!TextUtils.isEmpty(img)){
                Glide.with(this).load(img).into(img_select);
            }
            et_name.setText(title);

        }



    }

    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.relative_pic, R.id.relative_qx,R.id.btn_done,R.id.btn_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // tv_save serves both modes, so the mode decides between create and update.
                if (from==0){
                    save();
                }else{
                    upDate();
                }
                break;
            case R.id.relative_pic:
                // Request code CHOOSE_REQUEST is matched in onActivityResult. maxSelectNum(1) means
                // the result holds a single image.
                PictureSelector.create(NewAlbumActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .isWebp(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .previewImage(true)// 是否可预览图片 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .compress(true)// 是否压缩 true or false
                        .compressQuality(80)// 图片压缩后输出质量 0~ 100
                        .minimumCompressSize(300)// 小于300kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.relative_qx:
                Intent intent = new Intent(NewAlbumActivity.this, QXActivity.class);
                // Sends the current label text. The choice comes back under request code 88 with
                // result code 99.
                intent.putExtra("qx",tv_quanxian.getText().toString());
                startActivityForResult(intent, 88);
                break;
            case R.id.btn_delete:
                showDialog();
                break;
            case R.id.btn_done:
                // btn_done is visible only in create mode, so it always creates.
                save();
                break;
        }
    }

    private void upDate() {
        // Unlike save, update does not require a new cover, so imgPath may still be empty here.
        if (et_name.getText().toString().equals("")) {
            ShowDialog.singleDialog(this, "提示", "请输入卡册标题", "确定");
        } else {
            mPresenter.updatecard(cardId,et_name.getText().toString(),accessAuthority,nameId,imgPath);
        }
    }

    private void save() {
        if (et_name.getText().toString().equals("")) {
            ShowDialog.singleDialog(this, "提示", "请输入卡册标题", "确定");
        } else if (imgPath.equals("")) {
            ShowDialog.singleDialog(this, "提示", "请选择封面", "确定");
        } else {
            mPresenter.savecard(userBean.getData().getUserId(),et_name.getText().toString(),accessAuthority,nameId, imgPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Index 0 is the only selected item.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            localMedia = selectList.get(0);
            // The path accessor depends on the SDK level: exactly Android 10 uses
            // getAndroidQToPath, later versions use getRealPath, and earlier ones use getPath.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                imgPath = localMedia.getAndroidQToPath();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                imgPath = localMedia.getRealPath();
            } else {
                imgPath = localMedia.getPath();
            }
            Glide.with(this).load(imgPath).into(img_select);


            imgFile = new File(imgPath);

        }


        // data is dereferenced directly, so QXActivity must return an intent with result code 99.
        if (requestCode == 88 && resultCode == 99) {
            String qx = data.getStringExtra("qx");
            Log.d("NewAlbumActivity==",qx);
            nameId=data.getStringExtra("name");
            // A label outside the four known ones leaves accessAuthority unchanged but is still
            // shown.
            if (qx.equals("公开")) {
                accessAuthority = 1;
            }else if (qx.equals("秘密")) {
                accessAuthority = 2;
            }else if (qx.equals("部分可见")) {
                accessAuthority = 3;
            }else if (qx.equals("部分不可见")) {
                accessAuthority = 4;
            }
            tv_quanxian.setText(qx);
        }

    }

    @Override
    public void savecardSuccess(NewAlbumBean newAlbumBean) {
        // Both branches close the loading dialog and finish. Only the event payload, "success" or
        // "error", tells the listener the outcome.
        if (newAlbumBean.getStatus()==200){
            if (ShowDialog.loadingIsShow()) {
                ShowDialog.dismissLoadingDialog();
            }
            LiveEventBus.get("savecard").post("success");
            NewAlbumActivity.this.finish();
        }else{
            if (ShowDialog.loadingIsShow()) {
                ShowDialog.dismissLoadingDialog();
            }
            NewAlbumActivity.this.finish();
            LiveEventBus.get("savecard").post("error");
        }
    }

    @Override
    public void savecardError(Throwable e) {
        if (ShowDialog.loadingIsShow()) {
            ShowDialog.dismissLoadingDialog();
        }
        // The screen closes even on failure, and the error is reported only through the event.
        NewAlbumActivity.this.finish();
        LiveEventBus.get("savecard").post("error");
    }

    @Override
    public void deleteCardSuccess(PrivacyBean privacyBean) {
        // Any other status leaves the screen open with no message.
        if (privacyBean.getStatus()==200){
            Intent intent=new Intent();
            setResult(33,intent);
            NewAlbumActivity.this.finish();
        }
    }

    @Override
    public void updatecardSuccess(NewAlbumBean newAlbumBean) {
        // A non-200 status leaves the screen open without a message.
        if (newAlbumBean.getStatus()==200){
            Intent intent=new Intent();
            intent.putExtra("title",newAlbumBean.getData().getTitle());
            intent.putExtra("num",newAlbumBean.getData().getPhotoNum());
            intent.putExtra("qx",newAlbumBean.getData().getAccessAuthority());
            intent.putExtra("img",newAlbumBean.getData().getTitleImg());
            // Result code 22 returns the new title, photo count, access level and cover to the caller.
            setResult(22,intent);
            finish();
        }
    }

    /**
     * Asks for confirmation before deleting. Because the dialog is not cancelable, only its two
     * buttons can close it.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确认删除该卡册");
        builder.setTitle("温馨提示");
        //点击确定后删除卡册
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The result arrives in deleteCardSuccess, which returns code 33 to the caller.
                mPresenter.deleteCard(cardId,userBean.getData().getUserId());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
        Window window = alert.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set after show() to 95% of the display width. For example, a 1080 px
        // display gives 1026 px.
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void deleteCardError(Throwable e) {

    }

    @Override
    public void updatecardError(Throwable e) {
        // The screen stays open so the user can retry the edit.
        ShowDialog.singleDialog(this, "提示", "编辑失败", "确定");
    }
}
