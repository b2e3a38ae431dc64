package com.project.aibaoji.util;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Builds an ExoPlayer for one video URL: set the context and URL, then create().
 */
public class ExoPlayerManger {

    private Context context;
    private String videoUrl;

    public void setBuilderContext(Context context) {
        this.context = context;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * A new player with the URL as its media item, already preparing. The caller owns it and
     * starts it with setPlayWhenReady(true).
     */
    public SimpleExoPlayer create() {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        player.setMediaItem(MediaItem.fromUri(videoUrl));
        player.prepare();
        return player;
    }
}
