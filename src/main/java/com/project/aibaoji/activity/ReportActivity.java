/*
 * Builds a report form for a note: a reason picked from a bottom dialog, free text capped at 200
 * characters, and up to four gallery images. `initView` reads `userId` and `noteId` from the
 * launching intent and wires the image strip and the text watcher. The submit button hands
 * everything to `ReportPresenter.comprossImg`. The presenter answers through `savereportSuccess`
 * or `savereportError`. Both answers close any loading dialog and show a dialog whose only button
 * finishes the activity. Image paths collect in `list`, which the picker result fills and the
 * adapter displays.
 */
package com.project.aibaoji.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.ReleaseAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.ReportContract;
import com.project.aibaoji.presenter.ReportPresenter;
import com.project.aibaoji.util.GlideEngine;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;

import java.util.ArrayList;
import java.util.List;

//举报
public class ReportActivity extends BaseMvpActivity<ReportPresenter> implements ReportContract.View {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.et_report)
    EditText et_report;
    @BindView(R.id.tv_edit_num)
    TextView tv_edit_num;
    @BindView(R.id.img_add)
    RelativeLayout img_add;
    @BindView(R.id.recyclerview_pic)
    RecyclerView recyclerview_pic;
    @BindView(R.id.tv_pic_num)
    TextView tv_pic_num;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Parsed from the JSON stored under the "user" key, and left null when that key is absent.
     */
    private LoginUserCode userBean;
    private PictureSelector pictureSelector;
    private ReleaseAdapter adapter;
    /**
     * Both ids come from the intent extras and fall back to 0 when an extra is missing; they are
     * sent unchanged with every report.
     */
    private int userId,noteId;
    /**
     * Paths of the chosen images, in the order they were picked; `onClick` and `addPic` together
     * keep its size at four or fewer.
     */
    private ArrayList<String> list=new ArrayList<>();
    public boolean isLiu_main=false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }
    public int safeTop=0;
    @Override
    public void initView() {
        mPresenter = new ReportPresenter(this);
        mPresenter.attachView(this);
        // Copies the inherited `isLiu` and `safeInsetTop` into this activity's public fields.
        isLiu_main=isLiu;
        safeTop=safeInsetTop;
        // The cast needs `relative_title` to sit in a `RelativeLayout`. The title is pushed below
        // the top inset plus 20dp, so an inset of 80 px and a `dp_20` of 60 px give a margin of
        // 140 px.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        if(SPUtil.contains(ReportActivity.this,"user")) {
            String json=(String) SPUtil.get(ReportActivity.this,"user","");
            userBean=new Gson().fromJson(json,LoginUserCode.class);
        }
        userId=getIntent().getIntExtra("userId",0);
        noteId=getIntent().getIntExtra("noteId",0);
        // The picked images scroll sideways in one row, backed by the same `list` that the picker
        // result appends to.
        LinearLayoutManager manager=new LinearLayoutManager(ReportActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_pic.setLayoutManager(manager);
        adapter=new ReleaseAdapter(ReportActivity.this,list);
        recyclerview_pic.setAdapter(adapter);
        // The watcher keeps `tv_edit_num` current and trims the report text to 200 characters.
        et_report.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void savereportSuccess(PrivacyBean bean) {
        // A status of 200 shows a fixed success message; any other status shows the server's own
        // `msg` in the same dialog.
        if(bean.getStatus()==200){
            if(ShowDialog.loadingIsShow()) {
                ShowDialog.dismissLoadingDialog();
            }
            showSuccessDialog("举报成功");
        }else {
            if(ShowDialog.loadingIsShow()) {
                ShowDialog.dismissLoadingDialog();
            }
            showSuccessDialog(bean.getMsg());
        }
    }

    @Override
    public void savereportError(Throwable e) {
        // The dismiss is guarded so it only runs when a loading dialog is actually showing.
        if(ShowDialog.loadingIsShow()) {
            ShowDialog.dismissLoadingDialog();
        }
        showSuccessDialog("上传失败");
    }
    /**
     * The dialog is used for success and failure alike. It cannot be cancelled with back, so its
     * one button, which finishes the activity, is the only way out.
     */
    private void showSuccessDialog(String str){
        new AlertDialog.Builder(ReportActivity.this)
                .setMessage(str)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }
                })
                .setCancelable(false)
                .show();
    }
    @OnClick({R.id.img_back,R.id.tv_reason,R.id.img_add,R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_reason:
                showReasonDialog();
                break;
            case R.id.img_add:
                // The add button does nothing once four paths are held.
                if(list.size()<4) {
                        addPic();
                }
                break;
            case R.id.btn_submit:
                //上传数据
                mPresenter.comprossImg(userId,noteId,et_report.getText().toString(),tv_reason.getText().toString(),list);
                break;
        }
    }
    private void addPic() {
        pictureSelector = PictureSelector.create(ReportActivity.this);
        // `maxSelectNum` limits the picker to the remaining slots, so with one image already held
        // it allows three more. The picker returns through `onActivityResult` with
        // `CHOOSE_REQUEST`.
        pictureSelector.openGallery(PictureMimeType.ofImage())
                .isWebp(false)
                .maxSelectNum(4 - list.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.ofPNG())
                .isZoomAnim(true)
                .compress(true)
                .compressQuality(80)
                .previewEggs(true)
                .minimumCompressSize(300)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .scaleEnabled(true)

                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isMaxSelectEnabledMask(true)
                .videoMaxSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }

    private void showReasonDialog() {
    // The transparent background and bottom gravity make the dialog a bottom sheet.
    AlertDialog dialog=new AlertDialog.Builder(ReportActivity.this).create();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.setCancelable(true);
    // `show()` must come before `setContentView`, because `AlertDialog` installs its own layout
    // when first shown and would replace a view set earlier.
    dialog.show();
    View view=LayoutInflater.from(ReportActivity.this).inflate(R.layout.dialog_report_reason,null,false);
    ImageView img_close=view.findViewById(R.id.img_close);
    RelativeLayout relative_sqds=view.findViewById(R.id.relative_sqds);
    RelativeLayout relative_zzmg=view.findViewById(R.id.relative_zzmg);
    RelativeLayout relative_zycy=view.findViewById(R.id.relative_zycy);
    RelativeLayout relative_sxqz=view.findViewById(R.id.relative_sxqz);
    RelativeLayout relative_wffz=view.findViewById(R.id.relative_wffz);
    RelativeLayout relative_ydhd=view.findViewById(R.id.relative_ydhd);
    RelativeLayout relative_wgmh=view.findViewById(R.id.relative_wgmh);
    RelativeLayout relative_qt=view.findViewById(R.id.relative_qt);
    Button btn_confirm=view.findViewById(R.id.btn_confirm);
    // Closing leaves `tv_reason` unchanged.
    img_close.setOnClickListener(view1 -> {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    //色情低俗
    relative_sqds.setOnClickListener(view1 -> {
        tv_reason.setText("色情低俗");
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    //政治敏感
    relative_zzmg.setOnClickListener(view1 -> {
        tv_reason.setText("政治敏感");
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    //造谣传谣
    relative_zycy.setOnClickListener(view1 -> {
        tv_reason.setText("造谣传谣");
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    //涉嫌欺诈
    relative_sxqz.setOnClickListener(view1 -> {
        tv_reason.setText("涉嫌欺诈");
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    //违法犯罪
    relative_wffz.setOnClickListener(view1 -> {
        tv_reason.setText("违法犯罪");
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    //诱导互动、体验差等
    relative_ydhd.setOnClickListener(view1 -> {
        tv_reason.setText("诱导互动、体验差等");
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    //违规卖货、假冒商品等
    relative_wgmh.setOnClickListener(view1 -> {
        tv_reason.setText("违规卖货、假冒商品等");
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    //其他
    relative_qt.setOnClickListener(view1 -> {
        tv_reason.setText("其他");
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    // Confirm only dismisses; the reason has already been written by whichever row was tapped.
    btn_confirm.setOnClickListener(view1 -> {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    });
    // The custom view replaces the dialog's content only after it is showing; the slide animation
    // and outside-touch dismissal are set last.
    dialog.setContentView(view);
    dialog.getWindow().setWindowAnimations(R.style.BottomAnimationDialog);
    dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the image picker is handled; cancelled picks leave `list`
        // untouched.
        if (resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < localMediaList.size(); i++) {
                    String path;
                    // The path getter depends on the platform level: exactly Q uses
                    // `getAndroidQToPath`, levels above Q use `getRealPath`, and older levels use
                    // `getPath`.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        path = localMediaList.get(i).getAndroidQToPath();
                        list.add(path);
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        path = localMediaList.get(i).getRealPath();
                        list.add(path);
                    } else {
                        path = localMediaList.get(i).getPath();
                        list.add(path);
                    }
                    // The counter is rewritten after each added path, so picking two images with
                    // one held ends at "3/4".
                    tv_pic_num.setText(list.size()+"/4");
                }
                Log.d("ReportActivity","list.size():"+list.size());
                // `list` was handed to the adapter in `initView`, so one refresh after the loop
                // shows every new image.
                adapter.notifyDataSetChanged();
            }
        }
    }

    //限制举报内容最多200字
    TextWatcher mTextWatcher = new TextWatcher() {    private CharSequence temp;
        // `temp` keeps the sequence passed to `beforeTextChanged`, and its length drives both the
        // counter and the cut. `editStart` and `editEnd` hold the cursor range read after each
        // change.
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = et_report.getSelectionStart();
            editEnd = et_report.getSelectionEnd();
            // The counter shows `temp`'s length even when it goes over 200, before the cut below
            // runs.
            tv_edit_num.setText(temp.length() + "/200");
            // With the cursor at 205 after typing five characters too many, the delete runs from
            // 205−5=200 to 205, leaving exactly 200 characters.
            if (temp.length() > 200) {
                // This removes every character past 200 from those just entered before the cursor,
                // in one pass. The text is then re-set and the cursor put back where the removal
                // left it (the watcher runs again on the delete and saves that place in editStart).
                s.delete(editStart - (temp.length() - 200), editEnd);
                int tempSelection = editStart;
                et_report.setText(s);
                et_report.setSelection(tempSelection);
            }
        }
    };
}
