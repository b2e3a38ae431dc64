/*
 * Connects ExploreDetailActivity's annotated fields and cancel handler to its layout. The
 * constructor looks up relative_title, tv_cancel, et_ex, smartrefreshlayout and recyclerview_ex
 * under a root view and assigns them to the activity. tv_cancel gets a listener that forwards to
 * onClick. unbind nulls those fields and detaches the listener, and it throws if called a second
 * time.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExploreDetailActivity_ViewBinding implements Unbinder {
  private ExploreDetailActivity target;

  private View tvCancelView;

  @UiThread
  public ExploreDetailActivity_ViewBinding(ExploreDetailActivity target) {
    // The root is the decor view, so the activity's layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreDetailActivity_ViewBinding(final ExploreDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // Debounced, so rapid repeat taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_ex = Utils.findRequiredViewAsType(source, R.id.et_ex, "field 'et_ex'", EditText.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.recyclerview_ex = Utils.findRequiredViewAsType(source, R.id.recyclerview_ex, "field 'recyclerview_ex'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.tv_cancel = null;
    target.et_ex = null;
    target.smartrefreshlayout = null;
    target.recyclerview_ex = null;

    // Detaching the listener drops the view's reference to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
