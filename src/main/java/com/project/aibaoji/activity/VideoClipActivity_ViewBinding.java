/*
 * Connects a VideoClipActivity to its layout: the constructor finds the title bar, the cancel and
 * next text views and the trimmer view, and stores them in the activity's fields. Both text views
 * pass their clicks to the activity's onClick. unbind undoes this once, nulling the fields and
 * detaching the listeners.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.project.aibaoji.util.video.VideoTrimmerView;

public class VideoClipActivity_ViewBinding implements Unbinder {
  private VideoClipActivity target;

  private View view7f0902c4;

  private View view7f09028c;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout.
   */
  public VideoClipActivity_ViewBinding(VideoClipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoClipActivity_ViewBinding(final VideoClipActivity target, View source) {
    this.target = target;

    View view;
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    // findRequiredView fails with a message naming the field if the id is missing, so a layout
    // edit that drops one of these ids breaks binding here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // The raw view is kept so that unbind can clear its listener.
    view7f09028c = view;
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
    target.trimmerView = Utils.findRequiredViewAsType(source, R.id.video_trimmerview, "field 'trimmerView'", VideoTrimmerView.class);
  }

  @Override
  public void unbind() {
    VideoClipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.tv_cancel = null;
    target.tv_next = null;
    target.trimmerView = null;

    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
  }
}
