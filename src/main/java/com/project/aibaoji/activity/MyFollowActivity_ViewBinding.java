/*
 * Binds MyFollowActivity's view fields to the views in its layout and sends clicks on the back
 * image and the "more" text to the activity's onClick, using ButterKnife's runtime helpers. The
 * one-argument constructor searches the window's decor view. The two-argument constructor does the
 * lookups and keeps the two clickable views so unbind can detach their listeners. unbind may run
 * only once: it nulls the activity's six fields and the held views, and a second call throws.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.project.aibaoji.util.MaxRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  /**
   * Holds the back image so unbind can remove its click listener. view7f0902b8 below does the same
   * for the "more" text.
   */
  private View view7f0900f9;

  private View view7f0902b8;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowActivity_ViewBinding(final MyFollowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, so the layout must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before its re-enable runs,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_myfollow = Utils.findRequiredViewAsType(source, R.id.recyclerview_myfollow, "field 'recyclerview_myfollow'", RecyclerView.class);
    // The found view must be a MaxRecyclerView or a subclass, or the typed lookup throws.
    target.recyclerview_attach = Utils.findRequiredViewAsType(source, R.id.recyclerview_attach, "field 'recyclerview_attach'", MaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowActivity target = this.target;
    // target is nulled below, so a second unbind lands here and fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.relative_title = null;
    target.smartrefreshlayout = null;
    target.tv_more = null;
    target.recyclerview_myfollow = null;
    target.recyclerview_attach = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
