/*
 * Connects a VideoTagActivity to its layout. The constructor finds the video view, edit box,
 * keyboard-watching layout, tag frame, back image, next text view and title bar, and stores them
 * in the activity's fields. It also wires img_back and tv_next to the activity's onClick through
 * debouncing listeners. unbind clears those fields and listeners and can run only once.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.project.aibaoji.util.PictureTagFrameLayout;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;

import org.salient.artplayer.VideoView;

public class VideoTagActivity_ViewBinding implements Unbinder {
  private VideoTagActivity target;

  private View view7f0900f9;

  private View view7f0902c4;

  /**
   * Binds against the window's decor view, so this must run after the activity's content view is
   * set, or the required lookups fail.
   */
  public VideoTagActivity_ViewBinding(VideoTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoTagActivity_ViewBinding(final VideoTagActivity target, View source) {
    this.target = target;

    View view;
    target.tag_video = Utils.findRequiredViewAsType(source, R.id.tag_video, "field 'tag_video'", VideoView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.keyboard_layout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboard_layout'", SoftKeyboardSizeWatchLayout.class);
    target.video_frame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'video_frame'", PictureTagFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    // The debouncing listener keeps rapid repeated taps on back or Next from all reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoTagActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_video = null;
    target.et_feedback = null;
    target.keyboard_layout = null;
    target.video_frame = null;
    target.img_back = null;
    target.tv_next = null;
    target.relative_title = null;

    // The stored raw views are detached too, so they no longer call into the activity.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
  }
}
