/*
 * Binds MylikeActivity's title bar, list, refresh layout and back image to the views in its
 * layout. Only the back image gets a click listener, which calls the activity's onClick. The
 * one-argument constructor searches the window's decor view. unbind nulls the four fields,
 * detaches the listener, and throws if it is called a second time.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MylikeActivity_ViewBinding implements Unbinder {
  private MylikeActivity target;

  /**
   * Kept only so unbind can detach the back image's click listener.
   */
  private View view7f0900f9;

  @UiThread
  public MylikeActivity_ViewBinding(MylikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MylikeActivity_ViewBinding(final MylikeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.recyclerview_mylike = Utils.findRequiredViewAsType(source, R.id.recyclerview_mylike, "field 'recyclerview_mylike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MylikeActivity target = this.target;
    // target is cleared below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.recyclerview_mylike = null;
    target.img_back = null;
    target.smartrefreshlayout = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
