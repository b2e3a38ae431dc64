/*
 * Binds NewFollowActivity's title bar, list, refresh layout and back button to its fields. The
 * back button alone gets a debouncing click listener that forwards to the activity's onClick.
 * unbind clears all four fields and removes that listener.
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

public class NewFollowActivity_ViewBinding implements Unbinder {
  private NewFollowActivity target;

  private View imgBackView;

  @UiThread
  public NewFollowActivity_ViewBinding(NewFollowActivity target) {
    // The decor view is used as the root, so ids are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFollowActivity_ViewBinding(final NewFollowActivity target, View source) {
    this.target = target;

    View view;
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.recyclerview_new = Utils.findRequiredViewAsType(source, R.id.recyclerview_new, "field 'recyclerview_new'", RecyclerView.class);
    // img_back is the only view here that needs both a field and a listener, so its reference is
    // kept in imgBackView for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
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
    NewFollowActivity target = this.target;
    // Calling unbind a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.recyclerview_new = null;
    target.img_back = null;
    target.smartrefreshlayout = null;

    // The activity's img_back field is already null at this point, so the listener is removed
    // through the stored reference.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
