/*
 * Looks up four views by id and writes them into the activity's fields. The two clickable ones are
 * also kept here, because unbind needs them to remove their listeners after the activity's fields
 * are nulled.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

/**
 * Binds SetDescribeActivity's views and sends clicks on img_back and tv_success to its onClick;
 * unbind() undoes this exactly once.
 */
public class SetDescribeActivity_ViewBinding implements Unbinder {
    private SetDescribeActivity target;

    private View viewImgBack;

    private View viewTvSuccess;

    /**
     * Binds against the window's decor view, so the content layout must already be set on the
     * activity.
     */
    public SetDescribeActivity_ViewBinding(SetDescribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetDescribeActivity_ViewBinding(final SetDescribeActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if relative_title is absent or not a
        // RelativeLayout, so layout mismatches fail at bind time.
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        // Clicks reach onClick through DebouncingOnClickListener, which ignores a click that comes
        // before the main thread has run the re-enable posted after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // et_describe is only assigned, with no listener, so it needs no field here for unbind.
        target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_success, "field 'tv_success' and method 'onClick'");
        target.tv_success = Utils.castView(view, R.id.tv_success, "field 'tv_success'", TextView.class);
        viewTvSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetDescribeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_title = null;
        target.img_back = null;
        target.et_describe = null;
        target.tv_success = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvSuccess.setOnClickListener(null);
        viewTvSuccess = null;
    }
}
