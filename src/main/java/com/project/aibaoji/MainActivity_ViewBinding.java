/*
 * Connects a MainActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * finds each view by id in the given root, casts it to the field's type and stores it, and
 * ButterKnife fails when any of them is missing. unbind nulls the same six fields and may be
 * called only once.
 */
package com.project.aibaoji;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.framelayout_home = Utils.findRequiredViewAsType(source, R.id.framelayout_home, "field 'framelayout_home'", FrameLayout.class);
    target.tv_camera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout_home = null;
    target.tv_camera = null;
    target.tv_card = null;
    target.tv_message = null;
    target.tv_my = null;
    target.img_home = null;
  }
}
