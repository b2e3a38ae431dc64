/*
 * Looks up the title bar, back button and web view under a root view and stores them in the
 * activity's fields; only the back button gets a click listener. The short constructor uses the
 * window's decor view as that root, which holds the activity's views only after its content has
 * been set.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

/**
 * Binds UserAgreementActivity's views and sends back-button clicks to its onClick; unbind() undoes this once.
 */
public class UserAgreementActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind uses null to detect a second call.
     */
    private UserAgreementActivity target;

    /**
     * Kept only so that unbind can remove the back button's listener.
     */
    private View viewImgBack;

    public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if its id is missing
        // from the layout.
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        // Debounced, so a rapid double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind fails the check above rather than acting twice.
        this.target = null;

        target.relative_title = null;
        target.img_back = null;
        target.webview = null;

        // Removing the listener stops the view from calling a finished activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
