/*
 * Finds the comment screen's title bar, list, back icon, refresh layout, tab bar, input box and
 * keyboard-watching layout in a view tree and stores each in the activity's field. Only the back
 * icon gets a listener, which forwards clicks to the activity's onClick through ButterKnife's
 * debouncing listener. unbind reverses this once: it nulls every field and removes that listener.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.project.aibaoji.R;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * Kept so unbind can remove the back icon's listener after the activity's img_back field is
     * nulled.
     */
    private View imgBackView;

    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        target.recyclerview_comment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'recyclerview_comment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.tablayout_comment = Utils.findRequiredViewAsType(source, R.id.tablayout_comment, "field 'tablayout_comment'", TabLayout.class);
        target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
        target.keyboard_layout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboard_layout'", SoftKeyboardSizeWatchLayout.class);
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind throws instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_title = null;
        target.recyclerview_comment = null;
        target.img_back = null;
        target.smartrefreshlayout = null;
        target.tablayout_comment = null;
        target.et_feedback = null;
        target.keyboard_layout = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
