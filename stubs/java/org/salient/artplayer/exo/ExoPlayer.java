/*
 * Replacement for ArtPlayer's ExoPlayer binding (org.salient.artplayer.exo), which no package registry
 * serves: hands playback on to the served ExoPlayer 2.14.2 (SimpleExoPlayer) and reports its end and
 * its errors to MediaPlayerManager.
 */
package org.salient.artplayer.exo;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.salient.artplayer.AbsMediaPlayer;
import org.salient.artplayer.MediaPlayerManager;

public class ExoPlayer extends AbsMediaPlayer {
    private final SimpleExoPlayer player;

    public ExoPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        // Only the end of playback and errors reach MediaPlayerManager from this listener;
        // preparing, prepared, buffering and seek events are not reported, whereas the library's
        // binding passes them on.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    MediaPlayerManager.instance().updateState(MediaPlayerManager.PlayerState.PLAYBACK_COMPLETED);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                MediaPlayerManager.instance().updateState(MediaPlayerManager.PlayerState.ERROR);
            }
        });
    }

    @Override
    public void setDataSource(String url) {
        player.setMediaItem(MediaItem.fromUri(url));
    }

    @Override
    public void setTextureView(TextureView textureView) {
        player.setVideoTextureView(textureView);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public void start() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return Math.max(player.getDuration(), 0);
    }

    @Override
    public void release() {
        player.release();
    }
}
