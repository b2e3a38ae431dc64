/*
 * Connects `ReportActivity`'s annotated fields to views found by id under a root view, and sends
 * clicks on the four clickable views to `target.onClick`. References to those four views are kept
 * so `unbind` can detach their listeners and clear every bound field. After that the target is
 * dropped, so a second `unbind` throws.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.Button;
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

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Each of the four view fields holds one click-bound view (back, reason, add, submit) until
   * `unbind` clears its listener.
   */
  private View view7f0900f9;

  private View view7f0902d1;

  private View view7f0900f5;

  private View view7f090063;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is not found under
    // `source`.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    // The debouncing listener drops a click that arrives too soon after another. Every click-bound
    // view calls the same `onClick`, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tv_reason' and method 'onClick'");
    target.tv_reason = Utils.castView(view, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields only; the activity attaches its own listeners, such as the text
    // watcher on `et_report`.
    target.et_report = Utils.findRequiredViewAsType(source, R.id.et_report, "field 'et_report'", EditText.class);
    target.tv_edit_num = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tv_edit_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'onClick'");
    target.img_add = Utils.castView(view, R.id.img_add, "field 'img_add'", RelativeLayout.class);
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_pic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'recyclerview_pic'", RecyclerView.class);
    target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // `target` becomes null on the first call, so this check makes a repeated unbind fail instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.img_back = null;
    target.tv_reason = null;
    target.et_report = null;
    target.tv_edit_num = null;
    target.img_add = null;
    target.recyclerview_pic = null;
    target.tv_pic_num = null;
    target.btn_submit = null;

    // Listeners are removed before the view references are dropped, so the released views no
    // longer call back into the activity.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
