/*
 * Wires NewAlbumActivity's views into its fields and sends clicks on six of them to its single
 * onClick method. Each clickable view is found, cast to its field type, stored in a private field
 * and given a debouncing listener. Views that have no click handler are only looked up and
 * assigned. unbind reverses the work: it clears the activity's fields, then removes the listeners
 * through the stored views.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

public class NewAlbumActivity_ViewBinding implements Unbinder {
  private NewAlbumActivity target;

  /**
   * Only views with a click listener are kept here, so that unbind can still reach them after it
   * has nulled the activity's own fields.
   */
  private View btnDoneView;

  private View relativeQxView;

  private View relativePicView;

  private View tvCancelView;

  private View tvSaveView;

  private View btnDeleteView;

  @UiThread
  public NewAlbumActivity_ViewBinding(NewAlbumActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched in the whole window
    // and not only in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAlbumActivity_ViewBinding(final NewAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes the quoted description when
    // the id is not in the hierarchy, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'onClick'");
    target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
    btnDoneView = view;
    // ButterKnife's debouncing listener drops clicks that repeat in quick succession, so a double
    // tap reaches onClick once; the clicked view is passed through, and onClick tells the buttons
    // apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_qx, "field 'relative_qx' and method 'onClick'");
    target.relative_qx = Utils.castView(view, R.id.relative_qx, "field 'relative_qx'", RelativeLayout.class);
    relativeQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the combined find-and-cast call for views that need no listener, so no extra
    // reference is kept for them.
    target.tv_quanxian = Utils.findRequiredViewAsType(source, R.id.tv_quanxian, "field 'tv_quanxian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_pic, "field 'relative_pic' and method 'onClick'");
    target.relative_pic = Utils.castView(view, R.id.relative_pic, "field 'relative_pic'", RelativeLayout.class);
    relativePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAlbumActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_done = null;
    target.relative_qx = null;
    target.tv_quanxian = null;
    target.relative_pic = null;
    target.et_name = null;
    target.relative_title = null;
    target.tv_cancel = null;
    target.tv_save = null;
    target.img_select = null;
    target.btn_delete = null;
    target.tv_title = null;

    // The activity fields were already set to null above, so listener removal must go through the
    // references this class stored.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    relativeQxView.setOnClickListener(null);
    relativeQxView = null;
    relativePicView.setOnClickListener(null);
    relativePicView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
