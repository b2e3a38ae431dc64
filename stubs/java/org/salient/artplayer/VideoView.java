/*
 * Replacement for ArtPlayer's VideoView (org.salient.artplayer), which no package registry serves: a
 * view holding a video URL, the surface the picture is drawn on and a control panel laid over it.
 * start() hands the URL to MediaPlayerManager, which plays it through the served ExoPlayer.
 */
package org.salient.artplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    public enum WindowType {NORMAL, FULLSCREEN, TINY}

    private final TextureView textureView;
    private String dataSource;
    private Object data;
    private WindowType windowType = WindowType.NORMAL;
    private AbsControlPanel controlPanel;
    private VideoView parentVideoView;
    /** The activity showing this view fullscreen (startFullscreen), else null. */
    private Activity fullscreenActivity;
    private int previousOrientation;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url) {
        setUp(url, WindowType.NORMAL, null);
    }

    public void setUp(String url, WindowType windowType) {
        setUp(url, windowType, null);
    }

    public void setUp(String url, WindowType windowType, Object data) {
        this.dataSource = url;
        this.windowType = windowType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public WindowType getWindowType() {
        return windowType;
    }

    /** Lays the panel over the video, in place of any earlier one, and shows it the idle state. */
    public void setControlPanel(AbsControlPanel panel) {
        if (controlPanel != null) {
            removeView(controlPanel);
        }
        controlPanel = panel;
        panel.mTarget = this;
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panel.onStateIdle();
    }

    public AbsControlPanel getControlPanel() {
        return controlPanel;
    }

    public void setParentVideoView(VideoView parentVideoView) {
        this.parentVideoView = parentVideoView;
    }

    public VideoView getParentVideoView() {
        return parentVideoView;
    }

    /** Plays this view's URL from the start. */
    public void start() {
        MediaPlayerManager.instance().play(this);
    }

    public void pause() {
        MediaPlayerManager.instance().pause();
    }

    /** Whether this is the view the shared player shows. */
    public boolean isCurrentPlaying() {
        return MediaPlayerManager.instance().getCurrentVideoView() == this;
    }

    /**
     * Covers the activity's content with this view in the given screen orientation and moves the
     * current playback onto it (it goes on, not restarted).
     */
    public void startFullscreen(int screenOrientation) {
        fullscreenActivity = Utils.scanForActivity(getContext());
        ViewGroup content = (ViewGroup) fullscreenActivity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        previousOrientation = fullscreenActivity.getRequestedOrientation();
        fullscreenActivity.setRequestedOrientation(screenOrientation);
        windowType = WindowType.FULLSCREEN;
        MediaPlayerManager.instance().setCurrentVideoView(this);
        if (controlPanel != null) {
            controlPanel.onEnterSecondScreen();
        }
    }

    /** Undoes startFullscreen: playback goes back to the parent view. Does nothing if not started so. */
    public void exitFullscreen() {
        if (fullscreenActivity == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        fullscreenActivity.setRequestedOrientation(previousOrientation);
        fullscreenActivity = null;
        if (parentVideoView != null) {
            MediaPlayerManager.instance().setCurrentVideoView(parentVideoView);
        }
        if (controlPanel != null) {
            controlPanel.onExitSecondScreen();
        }
    }

    String getDataSource() {
        return dataSource;
    }

    TextureView getTextureView() {
        return textureView;
    }
}
