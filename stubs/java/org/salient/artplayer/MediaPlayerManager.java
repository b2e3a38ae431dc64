/*
 * Replacement for ArtPlayer's MediaPlayerManager (org.salient.artplayer), which no package registry
 * serves: the one player shared by all VideoViews. It plays the current VideoView's URL (through
 * exo.ExoPlayer unless the app set another player), keeps the player state and reports it, and the
 * progress while playing, to that view's control panel.
 */
package org.salient.artplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.salient.artplayer.exo.ExoPlayer;

public class MediaPlayerManager {
    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();
    private static final long PROGRESS_INTERVAL_MS = 500;

    public enum PlayerState {ERROR, IDLE, PREPARING, PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED}

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            long position = mediaPlayer.getCurrentPosition();
            long duration = mediaPlayer.getDuration();
            if (currentVideoView.getControlPanel() != null) {
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                currentVideoView.getControlPanel().onProgressUpdate(progress, position, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private AbsMediaPlayer mediaPlayer;
    private PlayerState playerState = PlayerState.IDLE;
    private VideoView currentVideoView;
    private boolean looping;

    public static MediaPlayerManager instance() {
        return INSTANCE;
    }

    /** Replaces the player; an earlier one is released first (one player plays at a time). */
    public void setMediaPlayer(AbsMediaPlayer mediaPlayer) {
        if (this.mediaPlayer != null) {
            releasePlayerAndView(null);
        }
        this.mediaPlayer = mediaPlayer;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    /** Sets the state and tells the current view's panel; the progress timer runs only while PLAYING. */
    public void updateState(PlayerState state) {
        playerState = state;
        if (state == PlayerState.PLAYING) {
            startProgressTimer();
        } else {
            cancelProgressTimer();
        }
        AbsControlPanel panel = currentVideoView == null ? null : currentVideoView.getControlPanel();
        if (panel == null) {
            return;
        }
        switch (state) {
            case ERROR:
                panel.onStateError();
                break;
            case IDLE:
                panel.onStateIdle();
                break;
            case PREPARING:
                panel.onStatePreparing();
                break;
            case PREPARED:
                panel.onStatePrepared();
                break;
            case PLAYING:
                panel.onStatePlaying();
                break;
            case PAUSED:
                panel.onStatePaused();
                break;
            case PLAYBACK_COMPLETED:
                panel.onStatePlaybackCompleted();
                break;
        }
    }

    /** Makes the view current and plays its URL from the start. */
    void play(VideoView videoView) {
        currentVideoView = videoView;
        if (mediaPlayer == null) {
            mediaPlayer = new ExoPlayer(videoView.getContext());
        }
        mediaPlayer.setLooping(looping);
        mediaPlayer.setTextureView(videoView.getTextureView());
        mediaPlayer.setDataSource(videoView.getDataSource());
        updateState(PlayerState.PREPARING);
        mediaPlayer.prepare();
        start();
    }

    /** Moves the picture of the current playback to another view (fullscreen and back). */
    void setCurrentVideoView(VideoView videoView) {
        currentVideoView = videoView;
        if (mediaPlayer != null) {
            mediaPlayer.setTextureView(videoView.getTextureView());
        }
    }

    VideoView getCurrentVideoView() {
        return currentVideoView;
    }

    /** Starts or resumes the current playback. */
    public void start() {
        mediaPlayer.start();
        updateState(PlayerState.PLAYING);
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            updateState(PlayerState.PAUSED);
        }
    }

    public boolean isPlaying() {
        return playerState == PlayerState.PLAYING && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public void seekTo(long position) {
        mediaPlayer.seekTo(position);
    }

    /** The position while playing or paused, else 0. */
    public long getCurrentPositionWhenPlaying() {
        if (playerState == PlayerState.PLAYING || playerState == PlayerState.PAUSED) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        handler.post(progressTask);
    }

    public void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    /** Leaves fullscreen if the current view is a fullscreen one; true when it is. */
    public boolean backPress() {
        if (currentVideoView != null && currentVideoView.getWindowType() == VideoView.WindowType.FULLSCREEN) {
            currentVideoView.exitFullscreen();
            return true;
        }
        return false;
    }

    /** Ends playback: releases the player and forgets the view (the screen is going away; context unused). */
    public void releasePlayerAndView(Context context) {
        cancelProgressTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentVideoView = null;
        playerState = PlayerState.IDLE;
    }
}
