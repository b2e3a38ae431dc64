/*
 * Binds GetZanActivity's five views from a root view into its fields and routes back-button clicks
 * to the activity's onClick through a debouncing listener. unbind nulls every field and detaches
 * that listener.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.project.aibaoji.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GetZanActivity_ViewBinding implements Unbinder {
  private GetZanActivity target;

  private View view7f0900f9;

  public GetZanActivity_ViewBinding(GetZanActivity target) {
    // Uses the window's decor view as the root, so the views can be found only after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public GetZanActivity_ViewBinding(final GetZanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the message
    // names the field.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.recyclerview_zan = Utils.findRequiredViewAsType(source, R.id.recyclerview_zan, "field 'recyclerview_zan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // The back button is kept here only so unbind can remove its click listener.
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tablayout_zan = Utils.findRequiredViewAsType(source, R.id.tablayout_zan, "field 'tablayout_zan'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GetZanActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.recyclerview_zan = null;
    target.img_back = null;
    target.smartrefreshlayout = null;
    target.tablayout_zan = null;

    // Detaching the listener drops the reference the listener holds to the activity.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
