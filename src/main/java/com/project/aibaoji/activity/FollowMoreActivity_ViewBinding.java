/*
 * Binds FollowMoreActivity's four views from a root view into its fields and routes back-button
 * clicks to the activity's onClick through a debouncing listener. unbind clears those fields and
 * the listener; a second call throws.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowMoreActivity_ViewBinding implements Unbinder {
  private FollowMoreActivity target;

  private View view7f0900f9;

  public FollowMoreActivity_ViewBinding(FollowMoreActivity target) {
    // This binds against the window's decor view, so it can only find the views once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FollowMoreActivity_ViewBinding(final FollowMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.recyclerview_more = Utils.findRequiredViewAsType(source, R.id.recyclerview_more, "field 'recyclerview_more'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // The back button is kept so that unbind can detach its listener.
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowMoreActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_more = null;
    target.img_back = null;
    target.relative_title = null;
    target.smartrefreshlayout = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
