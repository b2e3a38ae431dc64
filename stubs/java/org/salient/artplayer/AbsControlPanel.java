/*
 * Replacement for ArtPlayer's control panel base (org.salient.artplayer), which no package registry
 * serves: a layer laid over a VideoView that inflates the subclass's layout and receives the player's
 * state. Every callback does nothing unless the subclass overrides it.
 */
package org.salient.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public abstract class AbsControlPanel extends FrameLayout implements MediaStateListener, View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /** The VideoView this panel is set on (VideoView.setControlPanel). */
    protected VideoView mTarget;

    public AbsControlPanel(Context context) {
        this(context, null);
    }

    public AbsControlPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The panel's layout, or 0 for none. */
    protected abstract int getResourceId();

    protected void init(Context context) {
        if (getResourceId() != 0) {
            LayoutInflater.from(context).inflate(getResourceId(), this, true);
        }
    }

    protected void hideUI(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected void showUI(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateError() {
    }

    @Override
    public void onStateIdle() {
    }

    @Override
    public void onStatePreparing() {
    }

    @Override
    public void onStatePrepared() {
    }

    @Override
    public void onStatePlaying() {
    }

    @Override
    public void onStatePaused() {
    }

    @Override
    public void onStatePlaybackCompleted() {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onProgressUpdate(int progress, long position, long duration) {
    }

    @Override
    public void onEnterSecondScreen() {
    }

    @Override
    public void onExitSecondScreen() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
