/*
 * Binds AllCommentsActivity's six view fields from a root view and routes clicks on the back
 * button to the activity's onClick. The one-argument constructor searches the activity's window
 * decor view. unbind clears the fields and removes the click listener, and only one unbind call is
 * allowed.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllCommentsActivity_ViewBinding implements Unbinder {
  private AllCommentsActivity target;

  private View relativeBackView;

  public AllCommentsActivity_ViewBinding(AllCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCommentsActivity_ViewBinding(AllCommentsActivity target, View source) {
    this.target = target;

    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.recyclerview_all = Utils.findRequiredViewAsType(source, R.id.recyclerview_all, "field 'recyclerview_all'", RecyclerView.class);
    View view;
    // The back button is both a field and a click target, so it is found once, cast into the field
    // and kept in relativeBackView. unbind can then detach its listener.
    view = Utils.findRequiredView(source, R.id.relative_back, "field 'relative_back' and method 'onClick'");
    target.relative_back = Utils.castView(view, R.id.relative_back, "field 'relative_back'", RelativeLayout.class);
    relativeBackView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // passing one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.keyboard_layout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboard_layout'", SoftKeyboardSizeWatchLayout.class);
  }

  @Override
  public void unbind() {
    AllCommentsActivity target = this.target;
    // A repeat unbind throws instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.recyclerview_all = null;
    target.relative_back = null;
    target.smartrefreshlayout = null;
    target.et_feedback = null;
    target.keyboard_layout = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
  }
}
