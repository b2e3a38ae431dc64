/*
 * Binds MyFragment's layout views to its fields and routes taps on the two tab labels and on the
 * follow and fans views to MyFragment.onClick. The constructor looks up each required view by id
 * and fails, with a message naming the field or method, if that view is missing or has the wrong
 * type. It keeps the four clickable views so that unbind can detach their listeners. unbind may
 * run once; it nulls every bound field and view reference.
 */
package com.project.aibaoji.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private MyFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners; tv_gz and tv_fs have no
   * matching field in MyFragment.
   */
  private View tvMynoteView;
  private View tvCollectionView;
  private View tvGzView;
  private View tvFsView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview_my = Utils.findRequiredViewAsType(source, R.id.recyclerview_my, "field 'recyclerview_my'", RecyclerView.class);
    target.relative_option = Utils.findRequiredViewAsType(source, R.id.relative_option, "field 'relative_option'", RelativeLayout.class);
    target.relative_bg = Utils.findRequiredViewAsType(source, R.id.relative_bg, "field 'relative_bg'", RelativeLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_fansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'tv_fansnum'", TextView.class);
    target.tv_follownum = Utils.findRequiredViewAsType(source, R.id.tv_follownum, "field 'tv_follownum'", TextView.class);
    target.tv_collecnum = Utils.findRequiredViewAsType(source, R.id.tv_collecnum, "field 'tv_collecnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mynote, "field 'tv_mynote' and method 'onClick'");
    target.tv_mynote = Utils.castView(view, R.id.tv_mynote, "field 'tv_mynote'", TextView.class);
    tvMynoteView = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding them to the fragment's
    // single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", RefreshLayout.class);
    // The message names only the method, because this view is bound for its clicks and is not
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_gz, "method 'onClick'");
    tvGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs, "method 'onClick'");
    tvFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_my = null;
    target.relative_option = null;
    target.relative_bg = null;
    target.img_head = null;
    target.tv_username = null;
    target.tv_content = null;
    target.tv_fansnum = null;
    target.tv_follownum = null;
    target.tv_collecnum = null;
    target.tv_mynote = null;
    target.tv_collection = null;
    target.smartrefreshlayout = null;

    // Removing the listeners drops their references to the fragment, and then the view references
    // are cleared as well.
    tvMynoteView.setOnClickListener(null);
    tvMynoteView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvGzView.setOnClickListener(null);
    tvGzView = null;
    tvFsView.setOnClickListener(null);
    tvFsView = null;
  }
}
