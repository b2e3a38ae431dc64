/*
 * Replacement for ArtPlayer's state callbacks (org.salient.artplayer), which no package registry serves:
 * what MediaPlayerManager tells the control panel of the playing VideoView.
 */
package org.salient.artplayer;

public interface MediaStateListener {
    void onStateError();

    void onStateIdle();

    void onStatePreparing();

    void onStatePrepared();

    void onStatePlaying();

    void onStatePaused();

    void onStatePlaybackCompleted();

    void onSeekComplete();

    void onBufferingUpdate(int percent);

    void onInfo(int what, int extra);

    /** progress is position / duration in percent. */
    void onProgressUpdate(int progress, long position, long duration);

    void onEnterSecondScreen();

    void onExitSecondScreen();
}
