/*
 * Binds `SetCityActivity`'s title bar, back button and city list to views found by id. It routes
 * back-button clicks through a debouncing listener to `target.onClick`. `unbind` clears the three
 * fields, detaches that listener and drops the target, and throws if called a second time.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

public class SetCityActivity_ViewBinding implements Unbinder {
  private SetCityActivity target;

  private View view7f0900f9;

  @UiThread
  public SetCityActivity_ViewBinding(SetCityActivity target) {
    // The single-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCityActivity_ViewBinding(final SetCityActivity target, View source) {
    this.target = target;

    View view;
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    // Clicks pass through a debouncing listener, so a click arriving too soon after another is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_city = Utils.findRequiredViewAsType(source, R.id.recyclerview_city, "field 'recyclerview_city'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCityActivity target = this.target;
    // A second call finds `target` already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.img_back = null;
    target.recyclerview_city = null;

    // The back button's listener is detached before its reference is released.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
