/*
 * Connects ImageTagActivity's views to its fields. The constructor looks up each required view in
 * the source tree and casts it into the matching field. For btn_add, tv_next and img_back it also
 * installs a debounced click listener that calls target.onClick. Those three views are kept here
 * so unbind can detach their listeners. unbind clears the activity's fields and may run only once.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;

public class ImageTagActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private ImageTagActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove them.
   */
  private View view7f090056;

  private View view7f0902c4;

  private View view7f0900f9;

  public ImageTagActivity_ViewBinding(ImageTagActivity target) {
    // Binding against the decor view searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ImageTagActivity_ViewBinding(final ImageTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view7f090056 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, for views that have no click binding.
    target.recyclerview_pic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'recyclerview_pic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.keyboard_layout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboard_layout'", SoftKeyboardSizeWatchLayout.class);
  }

  @Override
  public void unbind() {
    ImageTagActivity target = this.target;
    // A second call fails here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add = null;
    target.recyclerview_pic = null;
    target.tv_next = null;
    target.img_back = null;
    target.relative_title = null;
    target.tv_num = null;
    target.et_feedback = null;
    target.keyboard_layout = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
