/*
 * Connects PersonalDataActivity to its layout. Each bound field gets the view with the same id
 * found under the root view. Each of the seven clickable views gets a listener that forwards to
 * onViewClick. The two-argument constructor does the work; the one-argument form uses the window's
 * decor view as root, so the layout must already be set. unbind reverses both steps once, clearing
 * the fields and listeners so the activity no longer holds its views.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which marks the binding as cleared.
   */
  private PersonalDataActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener; the names
   * are used as they stand.
   */
  private View view7f0900f9;

  private View view7f090108;

  private View view7f0901c4;

  private View view7f0901ce;

  private View view7f0901b2;

  private View view7f0901af;

  private View view7f0901b6;

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given message when the id is missing from the layout, and
    // castView checks the type. A row removed from the layout must therefore also lose its
    // @BindView and its @OnClick entry.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900f9 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not open two pickers or start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onViewClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The five text rows get no listener; only the seven views given click listeners here reach
    // onViewClick.
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_nickName, "field 'relative_nickName' and method 'onViewClick'");
    target.relative_nickName = Utils.castView(view, R.id.relative_nickName, "field 'relative_nickName'", RelativeLayout.class);
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_sex, "field 'relative_sex' and method 'onViewClick'");
    target.relative_sex = Utils.castView(view, R.id.relative_sex, "field 'relative_sex'", RelativeLayout.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_birthday, "field 'relative_birthday' and method 'onViewClick'");
    target.relative_birthday = Utils.castView(view, R.id.relative_birthday, "field 'relative_birthday'", RelativeLayout.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_area, "field 'relative_area' and method 'onViewClick'");
    target.relative_area = Utils.castView(view, R.id.relative_area, "field 'relative_area'", RelativeLayout.class);
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_describe, "field 'relative_describe' and method 'onViewClick'");
    target.relative_describe = Utils.castView(view, R.id.relative_describe, "field 'relative_describe'", RelativeLayout.class);
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // relative_title and linear_main are only bound; initView later adjusts relative_title's top
    // margin.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.linear_main = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linear_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_head = null;
    target.tv_nickName = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_area = null;
    target.tv_describe = null;
    target.relative_nickName = null;
    target.relative_sex = null;
    target.relative_birthday = null;
    target.relative_area = null;
    target.relative_describe = null;
    target.relative_title = null;
    target.linear_main = null;

    // Listeners are removed as the references are dropped, so a late tap cannot reach the cleared
    // activity.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
  }
}
