/*
 * Binds the note type screen's recycler view, title bar and back button to NoteTypeActivity.
 * Back-button clicks go through a debouncing listener to the activity's onClick(View). The
 * clickable view is also kept here, so unbind() can detach the listener after nulling the
 * activity's fields; unbind() may run only once.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

public class NoteTypeActivity_ViewBinding implements Unbinder {
  private NoteTypeActivity target;

  private View imgBackView;

  public NoteTypeActivity_ViewBinding(NoteTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteTypeActivity_ViewBinding(final NoteTypeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview_type = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerview_type'", RecyclerView.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    // Lookup and cast are separate because the untyped view is kept in imgBackView for unbind().
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoteTypeActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_type = null;
    target.relative_title = null;
    target.img_back = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
