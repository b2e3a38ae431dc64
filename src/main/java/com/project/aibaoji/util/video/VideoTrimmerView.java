package com.project.aibaoji.util.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Shows a video with two seek bars that pick the start and the end of the part to keep, and plays
 * that part in a loop. onSaveClicked copies the picked part's samples into a new MP4 in the cache
 * folder on a background thread (no re-encoding, so the cut starts at the key frame at or before
 * the start) and reports through the VideoTrimListener. Times are kept in milliseconds.
 */
public class VideoTrimmerView extends LinearLayout {

    private static final int MIN_CLIP_MS = 1000;

    private final VideoView videoView;
    private final TextView rangeText;
    private final SeekBar startBar, endBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoTrimListener listener;
    private Uri uri;
    private int duration, startMs, endMs;
    private boolean released, restoreState;

    /** While playing, jumps back to the start when the end of the picked part is reached. */
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (videoView.getCurrentPosition() >= endMs) {
                videoView.seekTo(startMs);
            }
            handler.postDelayed(this, 100);
        }
    };

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f);
        videoParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(videoView, videoParams);
        rangeText = new TextView(context);
        rangeText.setGravity(Gravity.CENTER);
        rangeText.setTextColor(0xFF333333);
        addView(rangeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        addView(startBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(endBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                // The part keeps at least MIN_CLIP_MS; the preview shows the frame at the moved end.
                if (bar == startBar) {
                    startMs = Math.max(0, Math.min(progress, endMs - MIN_CLIP_MS));
                    bar.setProgress(startMs);
                    videoView.seekTo(startMs);
                } else {
                    endMs = Math.min(duration, Math.max(progress, startMs + MIN_CLIP_MS));
                    bar.setProgress(endMs);
                    videoView.seekTo(endMs);
                }
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);

        videoView.setOnPreparedListener(mp -> {
            duration = mp.getDuration();
            // The first load picks the whole video; a reload keeps the picked part.
            if (endMs == 0 || endMs > duration) {
                startMs = 0;
                endMs = duration;
            }
            startBar.setMax(duration);
            endBar.setMax(duration);
            startBar.setProgress(startMs);
            endBar.setProgress(endMs);
            showRange();
        });
        videoView.setOnCompletionListener(mp -> {
            videoView.seekTo(startMs);
            videoView.start();
        });
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        this.listener = listener;
    }

    public void initVideoByURI(Uri uri) {
        this.uri = uri;
        released = false;
        videoView.setVideoURI(uri);
    }

    /**
     * Pauses if playing, otherwise plays the picked part. After onDestroy it reloads the video
     * first, but only when setRestoreState(true) was called.
     */
    public void playVideoOrPause() {
        if (released) {
            if (!restoreState) {
                return;
            }
            restoreState = false;
            initVideoByURI(uri);
            videoView.seekTo(startMs);
        }
        if (videoView.isPlaying()) {
            onVideoPause();
        } else {
            videoView.start();
            handler.removeCallbacks(loop);
            handler.post(loop);
        }
    }

    public void onVideoPause() {
        videoView.pause();
        handler.removeCallbacks(loop);
    }

    /** Whether the next playVideoOrPause may reload the video after onDestroy released it. */
    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
    }

    /** Releases the player. A cut already running still reports. */
    public void onDestroy() {
        handler.removeCallbacks(loop);
        videoView.stopPlayback();
        released = true;
    }

    /** Length of the picked part in whole seconds, the unit MainActivity sends the full length in. */
    public long getClipDuration() {
        return (endMs - startMs) / 1000;
    }

    /** Cuts the picked part into a new file: onStartTrim, then onFinishTrim(path) or, if it fails, onCancel. */
    public void onSaveClicked() {
        onVideoPause();
        listener.onStartTrim();
        final File out = new File(getContext().getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4");
        final long startUs = startMs * 1000L, endUs = endMs * 1000L;
        new Thread(() -> {
            boolean ok;
            try {
                trim(out, startUs, endUs);
                ok = true;
            } catch (IOException | RuntimeException e) {
                Log.e("VideoTrimmerView", "trim failed", e);
                ok = false;
            }
            final boolean done = ok;
            handler.post(() -> {
                if (done) {
                    listener.onFinishTrim(out.getPath());
                } else {
                    listener.onCancel();
                }
            });
        }).start();
    }

    /** Copies the video and audio samples from the key frame at or before startUs up to endUs. */
    private void trim(File out, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(getContext(), uri, null);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[extractor.getTrackCount()];
            int bufferSize = 1 << 20;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getContext(), uri);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            if (rotation != null) {
                muxer.setOrientationHint(Integer.parseInt(rotation));
            }
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                // The copy starts at time 0.
                if (firstUs < 0) {
                    firstUs = extractor.getSampleTime();
                }
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - firstUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    private void showRange() {
        rangeText.setText(String.format(Locale.CHINA, "%s - %s  共%d秒", time(startMs), time(endMs), getClipDuration()));
    }

    private static String time(int ms) {
        return String.format(Locale.CHINA, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
