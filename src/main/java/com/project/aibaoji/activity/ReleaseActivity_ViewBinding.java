/*
 * Binds ReleaseActivity's views by resource id and routes clicks on its five clickable views to
 * target.onClick; unbind undoes all of it. The one-argument constructor uses the window's decor
 * view as the search root. Each clickable view is also kept in its own field so unbind can detach
 * its listener without looking it up again. Clicks pass through DebouncingOnClickListener before
 * reaching the activity.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
    private ReleaseActivity target;

    /**
     * One field per clickable view, held only so unbind can clear its listener.
     */
    private View view7f0900f9;
    private View view7f0902c4;
    private View view7f0900f5;
    private View view7f0901bc;
    private View view7f0901d3;

    public ReleaseActivity_ViewBinding(ReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the quoted field description when the id is missing from the
        // layout or has the wrong type.
        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        // For clickable views the lookup and the cast are split, so the plain View can be stored
        // for unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerview_pic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'recyclerview_pic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'onClick'");
        target.img_add = Utils.castView(view, R.id.img_add, "field 'img_add'", ImageView.class);
        view7f0900f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.relative_huati, "field 'relative_huati' and method 'onClick'");
        target.relative_huati = Utils.castView(view, R.id.relative_huati, "field 'relative_huati'", RelativeLayout.class);
        view7f0901bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_huati = Utils.findRequiredViewAsType(source, R.id.tv_huati, "field 'tv_huati'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_weizhi, "field 'relative_weizhi' and method 'onClick'");
        target.relative_weizhi = Utils.castView(view, R.id.relative_weizhi, "field 'relative_weizhi'", RelativeLayout.class);
        view7f0901d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_weizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tv_weizhi'", TextView.class);
    }

    @Override
    public void unbind() {
        ReleaseActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the check above.
        this.target = null;

        target.relative_title = null;
        target.img_back = null;
        target.tv_next = null;
        target.recyclerview_pic = null;
        target.img_add = null;
        target.et_content = null;
        target.relative_huati = null;
        target.tv_huati = null;
        target.relative_weizhi = null;
        target.tv_weizhi = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
        view7f0901bc.setOnClickListener(null);
        view7f0901bc = null;
        view7f0901d3.setOnClickListener(null);
        view7f0901d3 = null;
    }
}
