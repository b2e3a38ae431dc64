/*
 * Binds LoactionActivity's views from a root view: each required view is found by id, cast to its
 * field type and assigned to the target. relative_no and tv_cancel get debouncing click listeners
 * that forward to target.onClick. Those two views are kept in fields so that unbind can remove
 * their listeners after clearing the target's fields.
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

public class LoactionActivity_ViewBinding implements Unbinder {
  private LoactionActivity target;

  private View relativeNoView;

  private View tvCancelView;

  @UiThread
  public LoactionActivity_ViewBinding(LoactionActivity target) {
    // With only the activity given, its window's decor view is the root, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoactionActivity_ViewBinding(final LoactionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview_location = Utils.findRequiredViewAsType(source, R.id.recyclerview_location, "field 'recyclerview_location'", RecyclerView.class);
    // The description names both the field and the method, and it appears in the error raised when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.relative_no, "field 'relative_no' and method 'onClick'");
    target.relative_no = Utils.castView(view, R.id.relative_no, "field 'relative_no'", RelativeLayout.class);
    relativeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.et_explore = Utils.findRequiredViewAsType(source, R.id.et_explore, "field 'et_explore'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoactionActivity target = this.target;
    // target is nulled on the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_location = null;
    target.relative_no = null;
    target.tv_cancel = null;
    target.relative_title = null;
    target.et_explore = null;

    relativeNoView.setOnClickListener(null);
    relativeNoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
