/*
 * Binds PrivacyActivity's title bar, back button and two switches from the layout. Taps on the
 * back button go through a debounced listener to onClick. unbind may run once; it clears the four
 * fields and detaches the listener.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View view7f0900f9;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail when the id is absent or the view has
    // another type.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switch_pinglun = Utils.findRequiredViewAsType(source, R.id.switch_pinglun, "field 'switch_pinglun'", Switch.class);
    target.switch_guanzhu = Utils.findRequiredViewAsType(source, R.id.switch_guanzhu, "field 'switch_guanzhu'", Switch.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.img_back = null;
    target.switch_pinglun = null;
    target.switch_guanzhu = null;

    // The back button's listener is detached so the cleared activity cannot receive a late click.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
