/*
 * Wires CardDetailActivity's views at creation and tears them down later. The constructor finds
 * each required view under the root, assigns it to the activity's package-private field, and
 * registers debounced click listeners on the cover, title bar and upload icon that forward to the
 * activity's onClick. unbind clears the fields and listeners, and it may run only once.
 */
package com.project.aibaoji.activity;

import android.view.View;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, and that null marks the binding as cleared.
   */
  private CardDetailActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewImgBg;

  private View viewRelativeTitle;

  private View viewImgUpload;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id; castView checks
    // the type.
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'img_bg' and method 'onClick'");
    target.img_bg = Utils.castView(view, R.id.img_bg, "field 'img_bg'", ImageView.class);
    viewImgBg = view;
    // Debouncing filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_title, "field 'relative_title' and method 'onClick'");
    target.relative_title = Utils.castView(view, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    viewRelativeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_upload, "field 'img_upload' and method 'onClick'");
    target.img_upload = Utils.castView(view, R.id.img_upload, "field 'img_upload'", ImageView.class);
    viewImgUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.recyclerview_card = Utils.findRequiredViewAsType(source, R.id.recyclerview_card, "field 'recyclerview_card'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg = null;
    target.relative_title = null;
    target.tv_num = null;
    target.tv_title = null;
    target.img_upload = null;
    target.smartrefreshlayout = null;
    target.recyclerview_card = null;

    // Removing the listeners drops the views' references to the activity's onClick.
    viewImgBg.setOnClickListener(null);
    viewImgBg = null;
    viewRelativeTitle.setOnClickListener(null);
    viewRelativeTitle = null;
    viewImgUpload.setOnClickListener(null);
    viewImgUpload = null;
  }
}
