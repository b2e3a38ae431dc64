/*
 * Binds UserMsgActivity's fields to views found by id in a source view and routes clicks on five
 * of them to the activity's onClick. Each click view is looked up once, stored in the activity
 * field and wrapped in a DebouncingOnClickListener, and that View is also kept here. unbind can
 * then clear every field and detach those listeners. unbind may run only once per binding; a
 * second call throws IllegalStateException.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserMsgActivity_ViewBinding implements Unbinder {
  private UserMsgActivity target;

  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View imgBackClickable;
  private View relativeAddClickable;
  private View tvMynoteClickable;
  private View tvCollectionClickable;
  private View tvCardClickable;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this is constructed.
   */
  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMsgActivity_ViewBinding(final UserMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // a different type.
    target.recyclerview_other = Utils.findRequiredViewAsType(source, R.id.recyclerview_other, "field 'recyclerview_other'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.relative_bg = Utils.findRequiredViewAsType(source, R.id.relative_bg, "field 'relative_bg'", RelativeLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share the same View.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClickable = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_follownum = Utils.findRequiredViewAsType(source, R.id.tv_follownum, "field 'tv_follownum'", TextView.class);
    target.tv_fansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'tv_fansnum'", TextView.class);
    target.tv_collecnum = Utils.findRequiredViewAsType(source, R.id.tv_collecnum, "field 'tv_collecnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_add, "field 'relative_add' and method 'onClick'");
    target.relative_add = Utils.castView(view, R.id.relative_add, "field 'relative_add'", RelativeLayout.class);
    relativeAddClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mynote, "field 'tv_mynote' and method 'onClick'");
    target.tv_mynote = Utils.castView(view, R.id.tv_mynote, "field 'tv_mynote'", TextView.class);
    tvMynoteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    tvCollectionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tv_card' and method 'onClick'");
    target.tv_card = Utils.castView(view, R.id.tv_card, "field 'tv_card'", TextView.class);
    tvCardClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMsgActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these activity fields yields null.
    target.recyclerview_other = null;
    target.smartrefreshlayout = null;
    target.relative_bg = null;
    target.img_back = null;
    target.img_head = null;
    target.tv_username = null;
    target.tv_follownum = null;
    target.tv_fansnum = null;
    target.tv_collecnum = null;
    target.relative_add = null;
    target.tv_mynote = null;
    target.tv_collection = null;
    target.tv_card = null;

    // Detaching the listeners stops the views from calling back into the released activity.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    relativeAddClickable.setOnClickListener(null);
    relativeAddClickable = null;
    tvMynoteClickable.setOnClickListener(null);
    tvMynoteClickable = null;
    tvCollectionClickable.setOnClickListener(null);
    tvCollectionClickable = null;
    tvCardClickable.setOnClickListener(null);
    tvCardClickable = null;
  }
}
