/*
 * Drives an artplayer control panel whose bottom bar holds a seek bar and elapsed, total and
 * remaining time labels. Player state callbacks show or hide that bar, and progress and buffering
 * callbacks refresh the seek bar and labels on the UI thread. Dragging the seek bar stops the
 * shared MediaPlayerManager progress timer, then restarts it and seeks on release, scaling the 0
 * to 100 progress by the duration. Taps on the panel toggle the bar only while its target is
 * really playing. The start button checks the network and WiFi before starting playback.
 */
package com.project.aibaoji.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.project.aibaoji.R;

import org.salient.artplayer.AbsControlPanel;
import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.Utils;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.ui.ControlPanel;

/**
 * 控制进度条的播放面板
 */
public class MyControlPanel extends AbsControlPanel {

    private final String TAG = ControlPanel.class.getSimpleName();
    private SeekBar bottom_seek_progress;
    private TextView current, total;
    private View layout_bottom;
    private TextView tv_videotime,tvTitle;
    private int mWhat;
    private int mExtra;



    public MyControlPanel(Context context) {
        super(context);
    }

    public MyControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getResourceId() {
        return R.layout.view_videoview_time;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Every later callback uses these fields, so the layout from getResourceId must contain
        // all six ids.
        bottom_seek_progress = (SeekBar) findViewById(R.id.bottom_seek_progress);
        layout_bottom = findViewById(R.id.layout_bottom);
        current = (TextView) findViewById(R.id.current);
        total = (TextView) findViewById(R.id.total);
        tv_videotime = (TextView) findViewById(R.id.tv_videotime);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        // The panel itself gets the seek bar events, handled by the tracking and progress methods
        // below.
        bottom_seek_progress.setOnSeekBarChangeListener(this);
        // 点击全屏控制面板的逻辑
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless there is a target, it is the current player and the
                // state is PLAYING, so a paused or preparing video keeps the bar as it is.
                if (mTarget == null)
                    return;
                // 非真实播放不允许点击全屏控制面板
                if (!mTarget.isCurrentPlaying())
                    return;
                // 仅在播放中切换底部栏
                if (MediaPlayerManager.instance().getPlayerState() != MediaPlayerManager.PlayerState.PLAYING)
                    return;
                // The dismiss task is cancelled before the toggle and started again after it, so
                // each tap restarts the countdown.
                cancelDismissTask();
                if (layout_bottom.getVisibility() != View.VISIBLE) {
                    showUI(layout_bottom);
                } else {
                    hideUI(layout_bottom);
                }
                startDismissTask();
            }
        });
    }

    @Override
    public void onStateError() {
        hideUI(layout_bottom);
    }

    @Override
    public void onStateIdle() {
        hideUI(layout_bottom);
        if (mTarget==null)
            return;
        if (mTarget.getParentVideoView()==null)
            return;
        if (mTarget.getParentVideoView().getControlPanel()==null)
            return;
        //获得标题
        TextView tv = (TextView) mTarget.getParentVideoView().getControlPanel().findViewById(R.id.tvTitle);
        // Copies the title from the parent video view's own panel into this one; a null text
        // becomes an empty string.
        tvTitle.setText(tv.getText()==null?"":tv.getText());
    }


    @Override
    public void onStatePreparing() {

    }

    @Override
    public void onStatePrepared() {

    }

    @Override
    public void onStatePlaying() {
        showUI(layout_bottom);
        startDismissTask();
    }

    @Override
    public void onStatePaused() {
        showUI(layout_bottom);
    }

    @Override
    public void onStatePlaybackCompleted() {
        hideUI(layout_bottom);
        if (mTarget.getWindowType() == VideoView.WindowType.FULLSCREEN) {

        } else if (mTarget.getWindowType() == VideoView.WindowType.TINY) {

        }
    }

    /**
     * 显示缓冲的进度
     *
     * @param percent 缓冲的进度
     */
    @Override
    public void onBufferingUpdate(int percent) {
        // A report of 0 is skipped so that it does not wipe the buffered part already drawn.
        if (percent != 0) {
            bottom_seek_progress.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        //记录信息码
        this.mWhat = what;
        this.mExtra = extra;
    }

    @Override
    public void onProgressUpdate(int progress, final long position, final long duration) {
        // The anonymous Runnable needs a final copy, since the parameter itself is not final.
        final int lastProgress = progress;
        // Progress reports may arrive off the UI thread, so the view updates are posted to it.
        // With a position of 30000 ms and a duration of 90000 ms, the remaining label is formatted
        // from 60000 ms.
        post(new Runnable() {
            @Override
            public void run() {
                bottom_seek_progress.setProgress(lastProgress);
                current.setText(Utils.stringForTime(position));
                total.setText(Utils.stringForTime(duration));
                tv_videotime.setText(Utils.stringForTime(duration-position));
            }
        });
    }

    @Override
    public void onSeekComplete() {

    }


    @Override
    public void onEnterSecondScreen() {
        if (mTarget != null) {
            if (mTarget.getWindowType() == VideoView.WindowType.FULLSCREEN) {

            }
        }
        SynchronizeViewState();
    }

    @Override
    public void onExitSecondScreen() {
        if (mTarget != null) {
            if (mTarget.getWindowType() == VideoView.WindowType.TINY) {

            }
        }
        SynchronizeViewState();


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "bottomProgress onStartTrackingTouch [" + hashCode() + "] ");
        // Stopping the timer keeps progress reports from moving the thumb under the user's finger
        // until onStopTrackingTouch starts it again.
        MediaPlayerManager.instance().cancelProgressTimer();
        cancelDismissTask();
        // 拖动时禁止父控件拦截触摸事件
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "bottomProgress onStopTrackingTouch [" + hashCode() + "] ");
        MediaPlayerManager.instance().startProgressTimer();
        startDismissTask();
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        // A seek is sent only in the PLAYING or PAUSED state; in any other state the drag just
        // ends.
        if (MediaPlayerManager.instance().getPlayerState() != MediaPlayerManager.PlayerState.PLAYING
                && MediaPlayerManager.instance().getPlayerState() != MediaPlayerManager.PlayerState.PAUSED) {
            return;
        }
        // The double math avoids integer division. For example, progress 25 with a duration of
        // 200000 ms seeks to 50000 ms, where 25 / 100 in ints would give 0.
        long time = (long) (seekBar.getProgress() * 1.0 / 100.0 * MediaPlayerManager.instance().getDuration());
        MediaPlayerManager.instance().seekTo(time);
        Log.i(TAG, "seekTo " + time + " [" + hashCode() + "] ");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = MediaPlayerManager.instance().getDuration();
            // While the user drags, the elapsed label previews the target time with the same
            // formula as the seek.
            current.setText(Utils.stringForTime((long) (progress * 1.0 / 100.0 * duration)));
        }
    }

    @Override
    public void onClick(View v) {
        cancelDismissTask();
        switch (v.getId()) {
            case R.id.start:
                if (mTarget == null)
                    break;
                //当前正在播放，忽略
                if (mTarget.isCurrentPlaying() && MediaPlayerManager.instance().isPlaying()) {
                    break;
                }
                //检查网络连接
                if (!Utils.isNetConnected(getContext())) {
                    onStateError();
                    break;
                }
                if (!Utils.isWifiConnected(getContext())) {
                    //非WiFi网络
                    showWifiAlert();
                    break;
                }
                mTarget.start();
            default:
                break;
        }
        startDismissTask();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so other handlers such as clicks still
        // receive it.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The dismiss task is cancelled so that it does not run on a detached panel.
        cancelDismissTask();
    }

    private void cancelDismissTask() {

    }

    private void startDismissTask() {

    }

    public void SynchronizeViewState() {

    }

    public void showWifiAlert() {
        hideUI(layout_bottom);
    }
}
