package com.project.aibaoji.util.video;

/**
 * Reports a VideoTrimmerView's cut: started, finished with the new file's path, or given up
 * (the cut failed).
 */
public interface VideoTrimListener {
    void onStartTrim();

    void onFinishTrim(String url);

    void onCancel();
}
