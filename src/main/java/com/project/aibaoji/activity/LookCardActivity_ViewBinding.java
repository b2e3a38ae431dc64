/*
 * Wires LookCardActivity to its layout with ButterKnife: the title bar, title text and
 * RecyclerView are only looked up, while img_back and tv_delete also get listeners that call the
 * activity's onClick. unbind clears every field it set and both listeners, and may run only once.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

/**
 * Binds LookCardActivity's views and sends clicks on img_back and tv_delete to its onClick.
 */
public class LookCardActivity_ViewBinding implements Unbinder {
    private LookCardActivity target;

    private View viewImgBack;

    private View viewTvDelete;

    /**
     * Binds against the window's decor view, which holds the content layout once the activity has
     * set it.
     */
    public LookCardActivity_ViewBinding(LookCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookCardActivity_ViewBinding(final LookCardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException with the given description if the id is missing
        // or the view has another type, so a layout change fails here rather than later with a
        // null.
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        viewTvDelete = view;
        // tv_delete clicks go through the same onClick as img_back; the activity tells them apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerview_look = Utils.findRequiredViewAsType(source, R.id.recyclerview_look, "field 'recyclerview_look'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LookCardActivity target = this.target;
        // this.target is null only after an earlier unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_title = null;
        target.img_back = null;
        target.tv_title = null;
        target.tv_delete = null;
        target.recyclerview_look = null;

        // The anonymous listeners capture target, so clearing them drops the views' references to
        // the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
    }
}
