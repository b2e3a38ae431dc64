/*
 * Looks up a title bar, a list, a refresh layout and two text buttons in a view tree, stores each
 * in the activity's fields, and sends clicks on both buttons to the activity's single onClick
 * handler through ButterKnife's debouncing listener. The constructor does all the binding at once.
 * unbind may run only once afterwards: it nulls the activity's fields and detaches both listeners.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CheckFansActivity_ViewBinding implements Unbinder {
    private CheckFansActivity target;

    /**
     * Kept so unbind can still detach the click listeners after the activity's own tv_cancel and
     * tv_done fields have been nulled.
     */
    private View tvCancelView;
    private View tvDoneView;

    public CheckFansActivity_ViewBinding(CheckFansActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CheckFansActivity_ViewBinding(final CheckFansActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent from the tree or the view has another
        // type, so a layout mismatch fails here at bind time.
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        target.recyclerview_myfans = Utils.findRequiredViewAsType(source, R.id.recyclerview_myfans, "field 'recyclerview_myfans'", RecyclerView.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        // Both buttons call the same target.onClick, which receives the clicked view to tell them
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'onClick'");
        target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
        tvDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CheckFansActivity target = this.target;
        // A second unbind throws instead of working on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_title = null;
        target.recyclerview_myfans = null;
        target.smartrefreshlayout = null;
        target.tv_cancel = null;
        target.tv_done = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        tvDoneView.setOnClickListener(null);
        tvDoneView = null;
    }
}
