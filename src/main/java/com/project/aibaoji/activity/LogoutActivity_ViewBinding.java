/*
 * Wires LogoutActivity to its layout with ButterKnife: the constructor finds each view by id,
 * stores it in the activity's fields and routes both clicks to onClick, and unbind reverses that.
 * The clickable views are also kept here so unbind can remove their listeners after the activity's
 * fields are nulled.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

/**
 * Binds LogoutActivity's views and sends clicks on img_back and tv_logout to its onClick.
 */
public class LogoutActivity_ViewBinding implements Unbinder {
    private LogoutActivity target;

    private View viewImgBack;

    private View viewTvLogout;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set.
     */
    public LogoutActivity_ViewBinding(LogoutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
        this.target = target;

        View view;
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        // findRequiredView throws IllegalStateException naming this description if the id isn't in
        // the layout; castView throws likewise on a wrong type.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        // DebouncingOnClickListener ignores a click that comes before the main thread has run the
        // re-enable it posted after the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClick'");
        target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
        viewTvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LogoutActivity target = this.target;
        // A second unbind throws rather than failing later on the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_title = null;
        target.img_back = null;
        target.tv_logout = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvLogout.setOnClickListener(null);
        viewTvLogout = null;
    }
}
