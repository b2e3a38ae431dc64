/*
 * Binds CardFragment's fields to the views found under a given root and routes taps on img_edit
 * and img_cardbg to CardFragment.onClick; unbind undoes both. The target and the two click views
 * are kept so unbind can null the fields and remove the listeners. Because target is nulled on the
 * first unbind, a second call throws IllegalStateException.
 */
package com.project.aibaoji.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.project.aibaoji.util.ArcImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; imgCardbgClickView below is
   * kept for the same reason.
   */
  private View imgEditClickView;

  private View imgCardbgClickView;

  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    // Each lookup requires a view of the expected type under source, and the field name goes into
    // the failure message.
    target.recyclerview_card = Utils.findRequiredViewAsType(source, R.id.recyclerview_card, "field 'recyclerview_card'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tv_picNum = Utils.findRequiredViewAsType(source, R.id.tv_picNum, "field 'tv_picNum'", TextView.class);
    target.tv_albumNum = Utils.findRequiredViewAsType(source, R.id.tv_albumNum, "field 'tv_albumNum'", TextView.class);
    target.et_editName = Utils.findRequiredViewAsType(source, R.id.et_editName, "field 'et_editName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'img_edit' and method 'onClick'");
    target.img_edit = Utils.castView(view, R.id.img_edit, "field 'img_edit'", ImageView.class);
    imgEditClickView = view;
    // The listener forwards a tap to target.onClick, and DebouncingOnClickListener drops taps that
    // come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cardbg, "field 'img_cardbg' and method 'onClick'");
    target.img_cardbg = Utils.castView(view, R.id.img_cardbg, "field 'img_cardbg'", ArcImageView.class);
    imgCardbgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails fast.
    this.target = null;

    target.recyclerview_card = null;
    target.smartrefreshlayout = null;
    target.tv_picNum = null;
    target.tv_albumNum = null;
    target.et_editName = null;
    target.img_edit = null;
    target.img_cardbg = null;

    // The listeners are removed so these views stop calling into the fragment after unbinding.
    imgEditClickView.setOnClickListener(null);
    imgEditClickView = null;
    imgCardbgClickView.setOnClickListener(null);
    imgCardbgClickView = null;
  }
}
