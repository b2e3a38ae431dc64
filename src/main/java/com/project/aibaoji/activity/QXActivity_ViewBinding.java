/*
 * Assigns QXActivity's eleven view fields from views looked up by id under a root view and wires
 * the six clickable ones (four rows, cancel and done) to its single onClick. Each clickable view
 * is also held in a private field, so unbind can remove its listener after the activity's fields
 * have been nulled. unbind releases everything and may be called only once.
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

public class QXActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; whether it is null tells if the bindings are still
     * live.
     */
    private QXActivity target;

    private View viewRelativeBkj;

    private View viewRelativeKj;

    private View viewRelativeMimi;

    private View viewRelativeGk;

    private View viewTvCancel;

    private View viewTvDone;

    /**
     * Binds against the window's decor view, so the activity's layout must be in place before this
     * runs.
     */
    public QXActivity_ViewBinding(QXActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QXActivity_ViewBinding(final QXActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable lookup: findRequiredView fetches the view,
        // castView checks its type, and then the listener is attached.
        View view;
        // The description strings appear only in the exception that findRequiredView throws when
        // an id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.relative_bkj, "field 'relative_bkj' and method 'onClick'");
        target.relative_bkj = Utils.castView(view, R.id.relative_bkj, "field 'relative_bkj'", RelativeLayout.class);
        viewRelativeBkj = view;
        // Every listener forwards to the same target.onClick, which tells the rows apart by view
        // id; the debouncing base class ignores clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_kj, "field 'relative_kj' and method 'onClick'");
        target.relative_kj = Utils.castView(view, R.id.relative_kj, "field 'relative_kj'", RelativeLayout.class);
        viewRelativeKj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_mimi, "field 'relative_mimi' and method 'onClick'");
        target.relative_mimi = Utils.castView(view, R.id.relative_mimi, "field 'relative_mimi'", RelativeLayout.class);
        viewRelativeMimi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_gk, "field 'relative_gk' and method 'onClick'");
        target.relative_gk = Utils.castView(view, R.id.relative_gk, "field 'relative_gk'", RelativeLayout.class);
        viewRelativeGk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four icon images and the title bar are changed but never clicked, so they are looked
        // up with findRequiredViewAsType and get no stored reference.
        target.img_gk = Utils.findRequiredViewAsType(source, R.id.img_gk, "field 'img_gk'", ImageView.class);
        target.img_mimi = Utils.findRequiredViewAsType(source, R.id.img_mimi, "field 'img_mimi'", ImageView.class);
        target.img_kj = Utils.findRequiredViewAsType(source, R.id.img_kj, "field 'img_kj'", ImageView.class);
        target.img_bkj = Utils.findRequiredViewAsType(source, R.id.img_bkj, "field 'img_bkj'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'onClick'");
        target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
        viewTvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QXActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_bkj = null;
        target.relative_kj = null;
        target.relative_mimi = null;
        target.relative_gk = null;
        target.img_gk = null;
        target.img_mimi = null;
        target.img_kj = null;
        target.img_bkj = null;
        target.tv_cancel = null;
        target.tv_done = null;
        target.relative_title = null;

        // Listeners are removed through the private references because the matching activity
        // fields were nulled just above.
        viewRelativeBkj.setOnClickListener(null);
        viewRelativeBkj = null;
        viewRelativeKj.setOnClickListener(null);
        viewRelativeKj = null;
        viewRelativeMimi.setOnClickListener(null);
        viewRelativeMimi = null;
        viewRelativeGk.setOnClickListener(null);
        viewRelativeGk = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvDone.setOnClickListener(null);
        viewTvDone = null;
    }
}
