/*
 * Lets the user trim a video before tagging it. initView reads the video path, duration and flag
 * from the Intent, registers this activity as the VideoTrimmerView's listener, loads the video and
 * starts playback. Tapping next calls onSaveClicked, and the trimmer reports back through
 * onStartTrim, which shows a progress dialog, and then onFinishTrim with the output path. That
 * path opens VideoTagActivity with the clip's duration and flag 2. Lifecycle methods pause, resume
 * and release the trimmer.
 */
package com.project.aibaoji.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseActivity;
import com.project.aibaoji.util.video.VideoTrimListener;
import com.project.aibaoji.util.video.VideoTrimmerView;

public class VideoClipActivity extends BaseActivity implements VideoTrimListener {

    //加载xml
    @Override
    public int getLayoutId() {
        return R.layout.activity_videoclip;
    }

    private static final String COMPRESSED_VIDEO_FILE_NAME = "compress.mp4";
    @BindView(R.id.video_trimmerview)
    VideoTrimmerView trimmerView;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private ProgressDialog mProgressDialog;

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;

    public boolean isLiu_main=false;//是否为刘海屏手机
    public int safeTop=0;// 刘海高度


    private String imgPath="";
    private int video_duration = 0;
    private int flag=0;

    @Override
    public void initView() {
        // 刘海
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // Lowers the title bar by the notch height plus 20dp.
        RelativeLayout.LayoutParams relative_title_params = (RelativeLayout.LayoutParams) relative_title.getLayoutParams();
        relative_title_params.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(relative_title_params);

        imgPath=getIntent().getStringExtra("imgPath");
        video_duration=getIntent().getIntExtra("video_duration",0);
        flag=getIntent().getIntExtra("flag",0);

        trimmerView.setOnTrimVideoListener(this);
        trimmerView.initVideoByURI(Uri.parse(imgPath));
        trimmerView.playVideoOrPause();
    }


    String out="";
    @Override
    public void onStartTrim() {
        // buildDialog reuses one ProgressDialog and only updates its message after the first call.
        buildDialog(getResources().getString(R.string.trimming)).show();
    }

    @Override
    public void onFinishTrim(String url) {
        // The dialog created in onStartTrim is dismissed before handing off.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        Log.d("VideoClipActivity", url);
        // The duration is the trimmer's clip length cast to int, in whatever unit getClipDuration
        // uses.
        long duration = trimmerView.getClipDuration();
        Intent intent = new Intent(VideoClipActivity.this,VideoTagActivity.class);
        intent.putExtra("imgPath",url);
        // The tag screen always gets flag 2 from here, whatever flag this screen received.
        intent.putExtra("flag",2);
        intent.putExtra("video_duration",(int)duration);
        startActivity(intent);
    }

    @Override
    public void onCancel() {
        // The trimmer is released before the activity finishes.
        trimmerView.onDestroy();
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        trimmerView.playVideoOrPause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        trimmerView.onVideoPause();
        // onPause pauses playback and tells the trimmer to restore its state, and onResume toggles
        // play or pause again.
        trimmerView.setRestoreState(true);
    }
    @Override
    protected void onStop() {
        super.onStop();
        trimmerView.onDestroy();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                trimmerView.onSaveClicked();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * On the first call ProgressDialog.show both creates and displays the dialog; later calls only
     * change the message, and the caller calls show() again.
     */
    private ProgressDialog buildDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", message);
        }

        mProgressDialog.setMessage(message);
        return mProgressDialog;
    }


}
