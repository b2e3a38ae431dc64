/*
 * Replacement for ArtPlayer's default control panel (org.salient.artplayer.ui), which no package
 * registry serves: no layout of its own; a tap on the video pauses or resumes it.
 */
package org.salient.artplayer.ui;

import android.content.Context;
import android.view.View;

import org.salient.artplayer.AbsControlPanel;
import org.salient.artplayer.MediaPlayerManager;

public class ControlPanel extends AbsControlPanel {

    public ControlPanel(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    protected int getResourceId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (MediaPlayerManager.instance().isPlaying()) {
            MediaPlayerManager.instance().pause();
        } else {
            MediaPlayerManager.instance().start();
        }
    }
}
