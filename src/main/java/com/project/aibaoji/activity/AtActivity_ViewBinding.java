/*
 * Looks up each view that AtActivity marks with @BindView and assigns it to the matching field. It
 * also routes cancel-text clicks to the activity's onClick. unbind nulls those fields and detaches
 * the listener, and a second unbind call throws.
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

public class AtActivity_ViewBinding implements Unbinder {
  private AtActivity target;

  /**
   * Holds the cancel view so unbind can detach its listener.
   */
  private View view7f09028c;

  @UiThread
  public AtActivity_ViewBinding(AtActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtActivity_ViewBinding(final AtActivity target, View source) {
    this.target = target;

    View view;
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.recyclerview_myfans = Utils.findRequiredViewAsType(source, R.id.recyclerview_myfans, "field 'recyclerview_myfans'", RecyclerView.class);
    // The cancel view is both bound to a field and given the click handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f09028c = view;
    // Debouncing drops clicks that follow another click too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws when the id is missing or has another view type.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.et_at = Utils.findRequiredViewAsType(source, R.id.et_at, "field 'et_at'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtActivity target = this.target;
    // Clearing target here makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.recyclerview_myfans = null;
    target.tv_cancel = null;
    target.smartrefreshlayout = null;
    target.et_at = null;

    // Detaching the listener stops late clicks from reaching the finished activity.
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
  }
}
