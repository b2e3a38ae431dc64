/*
 * Connects HomeFragment's annotated view fields to the views under a given root and later clears
 * them, as the ButterKnife Unbinder for that fragment. The constructor looks up each id below
 * source and casts the view to the field's type. The quoted field name is the one reported when a
 * required view is missing or has another type. unbind may be called only once: it drops the held
 * fragment and then sets every bound field to null, so a second call throws IllegalStateException.
 */
package com.project.aibaoji.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.project.aibaoji.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings have been cleared.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.linearlayout_home_explore = Utils.findRequiredViewAsType(source, R.id.linearlayout_home_explore, "field 'linearlayout_home_explore'", LinearLayout.class);
    target.tv_todayNum = Utils.findRequiredViewAsType(source, R.id.tv_todayNum, "field 'tv_todayNum'", TextView.class);
    target.relative_home_explore = Utils.findRequiredViewAsType(source, R.id.relative_home_explore, "field 'relative_home_explore'", RelativeLayout.class);
    target.linear_follow = Utils.findRequiredViewAsType(source, R.id.linear_follow, "field 'linear_follow'", LinearLayout.class);
    target.recyclerview_follow = Utils.findRequiredViewAsType(source, R.id.recyclerview_follow, "field 'recyclerview_follow'", RecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.recycler_home = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recycler_home'", RecyclerView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.linearlayout_home_explore = null;
    target.tv_todayNum = null;
    target.relative_home_explore = null;
    target.linear_follow = null;
    target.recyclerview_follow = null;
    target.tablayout = null;
    target.recycler_home = null;
    target.appbarlayout = null;
    target.smartrefreshlayout = null;
    target.collapsingToolbarLayout = null;
  }
}
