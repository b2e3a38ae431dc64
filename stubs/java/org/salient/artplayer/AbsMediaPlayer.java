/*
 * Replacement for ArtPlayer's player interface (org.salient.artplayer), which no package registry
 * serves: what MediaPlayerManager drives; exo.ExoPlayer implements it. Times are in milliseconds.
 */
package org.salient.artplayer;

import android.view.TextureView;

public abstract class AbsMediaPlayer {

    public abstract void setDataSource(String url);

    /** Where the picture is drawn; may change while playing (fullscreen). */
    public abstract void setTextureView(TextureView textureView);

    public abstract void setLooping(boolean looping);

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    /** Whether playback is wanted (started and not paused), even while still buffering. */
    public abstract boolean isPlaying();

    public abstract void seekTo(long position);

    public abstract long getCurrentPosition();

    /** 0 while unknown. */
    public abstract long getDuration();

    public abstract void release();
}
