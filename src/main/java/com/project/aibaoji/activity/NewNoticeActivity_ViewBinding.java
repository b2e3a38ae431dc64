/*
 * Binds NewNoticeActivity's back button, four switches and title bar to its fields. Only the back
 * button gets a debouncing listener, which forwards to the activity's onClick; the switches get
 * their listeners in the activity itself. unbind clears all six fields and removes the back
 * button's listener.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

public class NewNoticeActivity_ViewBinding implements Unbinder {
  private NewNoticeActivity target;

  private View imgBackView;

  @UiThread
  public NewNoticeActivity_ViewBinding(NewNoticeActivity target) {
    // Looks up ids from the window's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewNoticeActivity_ViewBinding(final NewNoticeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an IllegalStateException with this description, so a layout without
    // img_back fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches are only assigned here. Their change listeners are attached in
    // NewNoticeActivity.initView, so unbind does not remove them.
    target.switch_xiaoxi = Utils.findRequiredViewAsType(source, R.id.switch_xiaoxi, "field 'switch_xiaoxi'", Switch.class);
    target.switch_pinglun = Utils.findRequiredViewAsType(source, R.id.switch_pinglun, "field 'switch_pinglun'", Switch.class);
    target.switch_aite = Utils.findRequiredViewAsType(source, R.id.switch_aite, "field 'switch_aite'", Switch.class);
    target.switch_close = Utils.findRequiredViewAsType(source, R.id.switch_close, "field 'switch_close'", Switch.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNoticeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.switch_xiaoxi = null;
    target.switch_pinglun = null;
    target.switch_aite = null;
    target.switch_close = null;
    target.relative_title = null;

    // The img_back field was nulled above, so the stored view reference is what lets the listener
    // be removed.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
