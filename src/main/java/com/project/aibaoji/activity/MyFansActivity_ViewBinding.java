/*
 * Wires MyFansActivity to its layout with ButterKnife: only img_back gets a click listener, routed
 * to onClick, while the title bar, refresh layout and list are just found and assigned. unbind
 * nulls those four fields and removes the one listener.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MyFansActivity's views and sends back-button clicks to its onClick.
 */
public class MyFansActivity_ViewBinding implements Unbinder {
    private MyFansActivity target;

    private View viewImgBack;

    /**
     * Uses the window's decor view as the root, so it must run after the content view is set.
     */
    public MyFansActivity_ViewBinding(MyFansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the layout lacks the id, and
        // castView does the same if the view isn't an ImageView.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        // The SmartRefreshLayout type is checked here, so the layout must declare that class for
        // this id.
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.recyclerview_myfans = Utils.findRequiredViewAsType(source, R.id.recyclerview_myfans, "field 'recyclerview_myfans'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyFansActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_back = null;
        target.relative_title = null;
        target.smartrefreshlayout = null;
        target.recyclerview_myfans = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
