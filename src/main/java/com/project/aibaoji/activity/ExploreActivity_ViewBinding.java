/*
 * Connects ExploreActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id under a root view and writes it into the activity's fields. The
 * tv_cancel and img_laji views get listeners that call the activity's onClick. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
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

public class ExploreActivity_ViewBinding implements Unbinder {
  private ExploreActivity target;

  private View tvCancelView;

  private View imgLajiView;

  @UiThread
  public ExploreActivity_ViewBinding(ExploreActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreActivity_ViewBinding(final ExploreActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw when an id is absent from the layout or the view has a
    // different type, so layout changes fail here at bind time.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_ex = Utils.findRequiredViewAsType(source, R.id.et_ex, "field 'et_ex'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_laji, "field 'img_laji' and method 'onClick'");
    target.img_laji = Utils.castView(view, R.id.img_laji, "field 'img_laji'", ImageView.class);
    imgLajiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    target.recyclerview_hot = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot, "field 'recyclerview_hot'", RecyclerView.class);
    target.relative_history = Utils.findRequiredViewAsType(source, R.id.relative_history, "field 'relative_history'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.tv_cancel = null;
    target.et_ex = null;
    target.img_laji = null;
    target.recyclerview_history = null;
    target.recyclerview_hot = null;
    target.relative_history = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgLajiView.setOnClickListener(null);
    imgLajiView = null;
  }
}
