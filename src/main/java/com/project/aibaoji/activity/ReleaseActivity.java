/*
 * Collects a note's text, category, location and @-mentions around a horizontal strip of media
 * paths received by intent, then hands everything to the presenter for upload. initView reads the
 * intent extras and wires the adapter and a text watcher. Taps on the rows launch picker screens
 * whose results come back through onActivityResult by request code and fill typeid, Address and
 * the text field. Publishing validates the text, splits it into title and content and calls
 * mPresenter.comprossImg. The presenter answers through savenoteSuccess or savenoteError, and both
 * end in a dialog that returns to MainActivity.
 */
package com.project.aibaoji.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.aibaoji.MainActivity;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.ReleaseAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.ReleaseContract;
import com.project.aibaoji.presenter.ReleasePresenter;
import com.project.aibaoji.util.GlideEngine;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;
import com.project.aibaoji.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for composing and publishing a note from images or a video passed in by intent. With flag
 * 1 images can be edited, removed or added; with flag 2 the add button is hidden and item taps
 * only show a notice. Request codes used here: PictureConfig.CHOOSE_REQUEST gallery, 10 category,
 * 20 location, 30 mention.
 */
public class ReleaseActivity extends BaseMvpActivity<ReleasePresenter> implements ReleaseContract.ReleaseView {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.recyclerview_pic)
    RecyclerView recyclerview_pic;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.relative_huati)
    RelativeLayout relative_huati;
    @BindView(R.id.tv_huati)
    TextView tv_huati;
    @BindView(R.id.relative_weizhi)
    RelativeLayout relative_weizhi;
    @BindView(R.id.tv_weizhi)
    TextView tv_weizhi;
    /**
     * Copies of the base class values isLiu and safeInsetTop, taken in initView; safeTop feeds the
     * title bar's top margin.
     */
    public boolean isLiu_main = false;
    public int safeTop = 0;
    private LoginUserCode userBean;

    /**
     * Shared by the adapter, the edit/delete dialog and the gallery result; every change made here
     * is followed by notifyDataSetChanged so the strip redraws.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ReleaseAdapter adapter;
    private PictureSelector pictureSelector;
    /**
     * Zero means no category chosen yet; publishing is refused until request 10 returns a non-zero
     * typeid.
     */
    private int typeid = 0;
    private int flag = 0;
    /**
     * Stays empty when no location was picked or the location picker returned an empty string;
     * passed as-is to comprossImg.
     */
    private String Address = "";
    private String assignUserId = "";
    /**
     * Taken from the "image" intent extra and passed unchanged to comprossImg.
     */
    private String image = "";

    /**
     * Text typed before the '@' that opened the mention picker; request 30 rebuilds the field from
     * it.
     */
    private String oldStr = "";
    private int video_duration = 0;

    @Override
    public void initView() {
        // The presenter is created and attached first, so later calls such as comprossImg have a
        // view to report back to.
        mPresenter = new ReleasePresenter(this);
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // Pushes the title bar below any display cutout: margin = safeTop + dp_20. For example, an
        // inset of 80 px with dp_20 resolving to 40 px gives a 120 px margin.
        LinearLayout.LayoutParams linearLayout_params = (LinearLayout.LayoutParams) relative_title.getLayoutParams(); //取标题栏当前的布局参数
        linearLayout_params.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(linearLayout_params);
        // userBean is filled only when a "user" entry exists; it is parsed from JSON kept in
        // SPUtil.
        if (SPUtil.contains(this, "user")) {
            userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }

        // Replaces the empty default list, so the adapter built below shows the paths passed in.
        list = getIntent().getStringArrayListExtra("imgPath");
        flag = getIntent().getIntExtra("flag", 0);
        video_duration = getIntent().getIntExtra("video_duration", 0);
        image = getIntent().getStringExtra("image");
        // Any flag other than 1 or 2 leaves img_add at its layout visibility.
        if (flag == 1) {
            img_add.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            img_add.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_pic.setLayoutManager(linearLayoutManager);
        adapter = new ReleaseAdapter(this, list);
        recyclerview_pic.setAdapter(adapter);

        adapter.setOnItemClickListerer(new ReleaseAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                if (flag == 1) {
                    showCheckDialog(position);
                } else if (flag == 2) {
                    showTishiDialog();
                }
            }
        });

        // Only the last character of the whole text is checked, so an '@' typed anywhere else in
        // the text does not open the mention picker.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A text that is exactly "@" opens the picker with nothing kept before it.
                if (charSequence.toString().length() == 1) {

                    if (charSequence.toString().equals("@")) {
                        oldStr = "";
                        startActivityForResult(new Intent(ReleaseActivity.this, AtActivity.class), 30);
                    }
                } else if (charSequence.toString().length() > 1) {
                    // When the text ends in '@', everything before it is kept. For example, "hi @"
                    // stores oldStr "hi " and then opens the mention picker.
                    if (charSequence.toString().substring(charSequence.toString().length() - 1).equals("@")) {
                        oldStr = charSequence.toString().substring(0, charSequence.toString().length() - 1);
                        startActivityForResult(new Intent(ReleaseActivity.this, AtActivity.class), 30);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void showTishiDialog() {
        ShowDialog.singleDialog(this, "提示", "视频内容无法修改哦", "确定");
    }

    /**
     * Shows a bottom dialog for the tapped item; the clicked position is captured by the three
     * button listeners and used when one is pressed.
     */
    private void showCheckDialog(int position) {
        AlertDialog dialog = new AlertDialog.Builder(ReleaseActivity.this).create();
        Window window = dialog.getWindow();
        // An empty ColorDrawable replaces the default window background, and bottom gravity
        // anchors the dialog to the screen edge.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.show();
        View dialogView = LayoutInflater.from(ReleaseActivity.this).inflate(R.layout.dialog_release, null, false);
        Button tv_edit = dialogView.findViewById(R.id.tv_edit);
        Button tv_delete = dialogView.findViewById(R.id.tv_delete);
        Button tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ArrayList<String> temp = new ArrayList<>();
                // Only the tapped path is sent, as a one-element list; ImageTagActivity is started
                // without a request code, so nothing comes back into list here.
                temp.add(list.get(position));
                Intent intent = new Intent(ReleaseActivity.this, ImageTagActivity.class);
                intent.putStringArrayListExtra("img", temp);
                intent.putExtra("from", "release");
                startActivity(intent);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Removes by index, then redraws the whole strip.
                list.remove(position);
                Log.d("ReleaseActivity", "list.size():" + list.size());
                adapter.notifyDataSetChanged();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The custom layout is set after show(), replacing the AlertDialog's default content.
        dialog.setContentView(dialogView);

        dialog.getWindow().setWindowAnimations(R.style.BottomAnimationDialog);

        dialog.setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.img_back, R.id.tv_next, R.id.img_add, R.id.relative_huati, R.id.relative_weizhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back reports result code 91 with an empty intent to the caller before closing.
                setResult(91, new Intent());
                finish();
                break;
            case R.id.tv_next:
                // Checks run in order: category chosen, text not empty, at least 5 characters. The
                // first failure shows a dialog and stops.
                if (typeid == 0) {
                    ShowDialog.singleDialog(this, "提示", "请选择文章所属类别，这样会更好的被发现哦", "确定");
                    return;
                }
                if (et_content.getText().toString().equals("")) {
                    ShowDialog.singleDialog(this, "提示", "笔记不能为空", "确定");
                    return;
                }
                if (et_content.getText().toString().length() < 5) {
                    ShowDialog.singleDialog(this, "提示", "笔记不能少于5个字哦", "确定");
                    return;
                }
                // A text longer than 30 characters gives a title of its first 29. For example, 40
                // characters give a 29-character title and the full 40-character content. Up to 30
                // characters, both title and content hold the whole text.
                if (et_content.getText().length() > 30) {
                    title = et_content.getText().toString().substring(0, 29);
                    content = et_content.getText().toString();
                } else {
                    title = et_content.getText().toString();
                    content = et_content.getText().toString();
                }
                // The presenter is called only when ToolsUtil.noFastClick() returns true;
                // otherwise the tap does nothing.
                if (ToolsUtil.noFastClick()) {
                    mPresenter.comprossImg(userBean.getData().getUserId(), typeid, flag, title, content, list, image, Address, assignUserId);
                }
                break;
            case R.id.img_add:
                addPic();
                break;
            case R.id.relative_huati:
                startActivityForResult(new Intent(this, NoteTypeActivity.class), 10);
                break;
            case R.id.relative_weizhi:
                startActivityForResult(new Intent(this, LoactionActivity.class), 20);
                break;
        }
    }

    /**
     * Opens the gallery for images only, with cropping. The picked paths return through request
     * code PictureConfig.CHOOSE_REQUEST.
     */
    private void addPic() {

        // Caps the total at nine images: with 3 already in list, at most 6 more can be picked.
        pictureSelector = PictureSelector.create(this);
        pictureSelector.openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isWebp(false)// 是否显示WebP资源[false]
                .maxSelectNum(9 - list.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())//加载图片
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)//是否可预览图片
                .isPreviewVideo(false)//是否可预览视频
                .enablePreviewAudio(true)// 是否可播放音频
                .isCamera(true)//显示相机
                .imageFormat(PictureMimeType.ofPNG())//保存格式
                .querySpecifiedFormatSuffix(PictureMimeType.ofJPEG())
                .isZoomAnim(true)

                .previewEggs(true)

                .scaleEnabled(true)// 裁剪是否可放大缩小图片[true]
                .rotateEnabled(false)// 裁剪是否可旋转图片[true]
                .scaleEnabled(true)// 裁剪是否可放大缩小图片[true]
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isMaxSelectEnabledMask(true)//选择到最大张数时蒙层
                .videoMaxSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }



    /**
     * Apart from the gallery branch, each branch needs both its request code and the matching
     * result code: 10/11 category, 20/21 location, 30/31 mention.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                String imgPath = "";
                // A cropped picture gives its cropped file. Otherwise the path accessor depends on
                // the API level: 29 uses getAndroidQToPath, above 29 getRealPath, below 29 getPath.
                // New paths are appended after existing ones.
                if (selectList.get(i).isCut()) {
                    imgPath = selectList.get(i).getCutPath();
                    list.add(imgPath);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { // Android 10 的手机
                    imgPath = selectList.get(i).getAndroidQToPath();
                    list.add(imgPath);
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    imgPath = selectList.get(i).getRealPath();
                    list.add(imgPath);
                } else {
                    imgPath = selectList.get(i).getPath();
                    list.add(imgPath);
                }
            }

            // One redraw after all new paths have been appended.
            adapter.notifyDataSetChanged();
            Log.d("imgpath_ReleaseActivity", list.get(0));
            Log.d("ReleaseActivity", "list.size():" + list.size());


        }
        // A missing "typeid" extra falls back to 0, which keeps publishing blocked.
        if (requestCode == 10 && resultCode == 11) {
            String typeName = data.getStringExtra("name");
            typeid = data.getIntExtra("typeid", 0);
            tv_huati.setTextColor(getResources().getColor(R.color.login_red));
            tv_huati.setText(typeName);
        }
        if (requestCode == 20 && resultCode == 21) {
            String location = data.getStringExtra("data");
            // An empty location restores the placeholder text and gray color and clears Address.
            if (location.equals("")) {
                tv_weizhi.setText("您的位置");
                tv_weizhi.setTextColor(getResources().getColor(R.color.my_gray));
                Address = "";
            } else {
                tv_weizhi.setText(location);
                tv_weizhi.setTextColor(getResources().getColor(R.color.login_red));
                Address = tv_weizhi.getText().toString();
            }
        }
        // Rebuilds the text as oldStr + "@" + nickname and colors it from the '@' to the end. For
        // example, oldStr "hi " and "Ann" give "hi @Ann" with the span over indexes 3 to 7. The
        // cursor is then moved to the end.
        if (requestCode == 30 && resultCode == 31) {
            String nickname = data.getStringExtra("name");
            String newStr = oldStr + "@" + nickname;
            SpannableString spannableString = new SpannableString(newStr);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.ios_blue));
            spannableString.setSpan(colorSpan1, oldStr.length(), newStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_content.setText(spannableString);
            et_content.setSelection(et_content.getText().toString().length());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private int saveCount = 0;
    /**
     * Filled by the publish click just before comprossImg is called.
     */
    String title = "";
    String content = "";

    @Override
    public void savenoteSuccess(PrivacyBean bean) {
        // Status 200 shows a fixed success text; any other status shows the server's msg. The
        // loading dialog is closed first in both cases if it is showing.
        if (bean.getStatus() == 200) {
            if (ShowDialog.loadingIsShow()) {
                ShowDialog.dismissLoadingDialog();
            }
            showSuccessDialog("发布成功");
        } else {
            if (ShowDialog.loadingIsShow()) {
                ShowDialog.dismissLoadingDialog();
            }
            showSuccessDialog(bean.getMsg());
        }
    }

    /**
     * The dialog cannot be dismissed without its button, which opens MainActivity and finishes
     * this screen, so each publish outcome leaves it.
     */
    private void showSuccessDialog(String msg) {
        new AlertDialog.Builder(ReleaseActivity.this)
                .setMessage(msg)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(ReleaseActivity.this, MainActivity.class));
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void savenoteError(Throwable throwable) {
        // Logs the error, closes any loading dialog and takes the same exit path with a failure
        // message.
        Log.d("okhttp_ReleaseActivity", "throwable:" + throwable);
        if (ShowDialog.loadingIsShow()) {
            ShowDialog.dismissLoadingDialog();
        }
        showSuccessDialog("发布失败");
    }
}
