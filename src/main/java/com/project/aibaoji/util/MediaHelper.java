/*
 * Lazily creates one MediaPlayer on first request and hands every caller that same player; play()
 * starts it.
 */
package com.project.aibaoji.util;

import android.media.MediaPlayer;

/**
 * One MediaPlayer shared by the whole app.
 */
public class MediaHelper {

    private static MediaPlayer player;

    public static MediaPlayer getInstance() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public static void play() {
        getInstance().start();
    }
}
