/*
 * Sets PrivacyHtmlActivity's three view fields to views found by id under a root view and routes
 * back-button clicks to its onClick; unbind undoes both and may run only once.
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

public class PrivacyHtmlActivity_ViewBinding implements Unbinder {
    private PrivacyHtmlActivity target;

    /**
     * Kept separately because unbind nulls target.img_back before it detaches the click listener.
     */
    private View viewImgBack;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public PrivacyHtmlActivity_ViewBinding(PrivacyHtmlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyHtmlActivity_ViewBinding(final PrivacyHtmlActivity target, View source) {
        this.target = target;

        View view;
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        // Forwards each click that the debouncing listener lets through to target.onClick, which
        // finishes the activity for img_back.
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
        PrivacyHtmlActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_title = null;
        target.img_back = null;
        target.webview = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
