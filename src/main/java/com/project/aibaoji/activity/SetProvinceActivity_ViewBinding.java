/*
 * Connects SetProvinceActivity's title bar, back button and province list to views under a root
 * view, and sends back-button clicks to the activity's onClick. The list gets no click binding
 * here; row taps reach the activity through the adapter listener set in initView. unbind nulls the
 * three fields, removes the listener, and throws if it is called again.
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

/**
 * Binds SetProvinceActivity's views and sends back-button clicks to its onClick.
 */
public class SetProvinceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private SetProvinceActivity target;

    /**
     * Held only so that unbind can detach the click listener.
     */
    private View viewImgBack;

    public SetProvinceActivity_ViewBinding(SetProvinceActivity target) {
        // The decor view serves as the root, so this constructor only finds views once the
        // activity's content has been set.
        this(target, target.getWindow().getDecorView());
    }

    public SetProvinceActivity_ViewBinding(final SetProvinceActivity target, View source) {
        this.target = target;

        View view;
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        // Required lookup: a layout without img_back throws IllegalStateException at bind time,
        // with this description.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerview_province = Utils.findRequiredViewAsType(source, R.id.recyclerview_province, "field 'recyclerview_province'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetProvinceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any repeated unbind is caught by the check above.
        this.target = null;

        target.relative_title = null;
        target.img_back = null;
        target.recyclerview_province = null;

        // Detaching the listener keeps the button from calling back into a finished activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
