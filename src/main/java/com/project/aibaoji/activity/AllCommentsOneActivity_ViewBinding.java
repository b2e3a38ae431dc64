/*
 * Looks up each view that AllCommentsOneActivity marks with @BindView and assigns it to the
 * matching field. It also routes back-button clicks to the activity's onClick. unbind reverses
 * this: it nulls the fields and detaches the click listener, and it may run only once.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;

public class AllCommentsOneActivity_ViewBinding implements Unbinder {
  private AllCommentsOneActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view7f0900f9;

  @UiThread
  public AllCommentsOneActivity_ViewBinding(AllCommentsOneActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentsOneActivity_ViewBinding(final AllCommentsOneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    // DebouncingOnClickListener drops clicks that follow another click too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_comment1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment1, "field 'recyclerview_comment1'", RecyclerView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.keyboard_layout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboard_layout'", SoftKeyboardSizeWatchLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommentsOneActivity target = this.target;
    // A second unbind throws, because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.img_back = null;
    target.recyclerview_comment1 = null;
    target.et_feedback = null;
    target.keyboard_layout = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
