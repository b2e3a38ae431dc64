/*
 * Connects OptionActivity's annotated fields to views found under a root view, and routes clicks
 * on eleven of them to the activity's onViewClick, following ButterKnife's binding pattern. For
 * each required view, the constructor looks it up and casts it into the target field. For the
 * clickable ones it also keeps the view in a private field and attaches a debouncing listener.
 * unbind reverses all of this: it clears the target's fields, detaches each stored listener and
 * drops the references. It may run only once per binding.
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

public class OptionActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private OptionActivity target;
    /**
     * These view fields exist so that unbind can still reach each clickable view and remove its
     * listener after the target's own fields have been nulled.
     */
    private View imgBackClickView;
    private View tvLogoutClickView;
    private View grzlClickView;
    private View ysszClickView;
    private View xxxtzClickView;
    private View wzgdClickView;
    private View qchcClickView;
    private View yhxyClickView;
    private View yszcClickView;
    private View lxkfClickView;
    private View zxzhClickView;
    /**
     * Searches from the activity window's decor view, so every bound id must exist somewhere in
     * the activity's content.
     */
    public OptionActivity_ViewBinding(OptionActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public OptionActivity_ViewBinding(OptionActivity target, View sourceView) {
        this.target = target;
        // findRequiredView throws, naming the field and method, when the id is absent; castView
        // then checks that the view really is an ImageView.
        View view = Utils.findRequiredView(sourceView, R.id.img_back, "field 'img_back' and method 'onViewClick'");
        target.img_back = Utils.castView(view,R.id.img_back,"field 'img_back'",ImageView.class);
        imgBackClickView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so rapid repeated taps produce one call; doClick forwards the view and
        // onViewClick tells the rows apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tvLogout = Utils.findRequiredView(sourceView,R.id.tv_logout,"field 'tv_logout' and method 'onViewClick'");
        target.tv_logout = Utils.castView(tvLogout,R.id.tv_logout,"field 'tv_logout'",TextView.class);
        tvLogoutClickView = tvLogout;
        tvLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // relative_title and tv_cache take no clicks, so they are bound by type alone and get no
        // stored view or listener.
        target.relative_title = Utils.findRequiredViewAsType(sourceView, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        View grzl = Utils.findRequiredView(sourceView, R.id.relative_grzl, "field 'relative_grzl' and method 'onViewClick'");
        target.relative_grzl = Utils.castView(grzl, R.id.relative_grzl, "field 'relative_grzl'", RelativeLayout.class);
        grzlClickView = grzl;
        grzl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View yssz = Utils.findRequiredView(sourceView, R.id.relative_yssz, "field 'relative_yssz' and method 'onViewClick'");
        target.relative_yssz = Utils.castView(yssz, R.id.relative_yssz, "field 'relative_yssz'", RelativeLayout.class);
        ysszClickView = yssz;
        yssz.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View xxxtz = Utils.findRequiredView(sourceView, R.id.relative_xxxtz, "field 'relative_xxxtz' and method 'onViewClick'");
        target.relative_xxxtz = Utils.castView(xxxtz, R.id.relative_xxxtz, "field 'relative_xxxtz'", RelativeLayout.class);
        xxxtzClickView = xxxtz;
        xxxtz.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View wzgd = Utils.findRequiredView(sourceView, R.id.relative_wzgd, "field 'relative_wzgd' and method 'onViewClick'");
        target.relative_wzgd = Utils.castView(wzgd, R.id.relative_wzgd, "field 'relative_wzgd'", RelativeLayout.class);
        wzgdClickView = wzgd;
        wzgd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View qchc = Utils.findRequiredView(sourceView, R.id.relative_qchc, "field 'relative_qchc' and method 'onViewClick'");
        target.relative_qchc = Utils.castView(qchc, R.id.relative_qchc, "field 'relative_qchc'", RelativeLayout.class);
        qchcClickView = qchc;
        qchc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View yhxy = Utils.findRequiredView(sourceView, R.id.relative_yhxy, "field 'relative_yhxy' and method 'onViewClick'");
        target.relative_yhxy = Utils.castView(yhxy, R.id.relative_yhxy, "field 'relative_yhxy'", RelativeLayout.class);
        yhxyClickView = yhxy;
        yhxy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The local is named yszb but holds relative_yszc; unbind relies on the yszcClickView
        // field set here.
        View yszb = Utils.findRequiredView(sourceView, R.id.relative_yszc, "field 'relative_yszc' and method 'onViewClick'");
        target.relative_yszc = Utils.castView(yszb, R.id.relative_yszc, "field 'relative_yszc'", RelativeLayout.class);
        yszcClickView = yszb;
        yszb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View lxkf = Utils.findRequiredView(sourceView, R.id.relative_lxkf, "field 'relative_lxkf' and method 'onViewClick'");
        target.relative_lxkf = Utils.castView(lxkf, R.id.relative_lxkf, "field 'relative_lxkf'", RelativeLayout.class);
        lxkfClickView = lxkf;
        lxkf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View zxzh = Utils.findRequiredView(sourceView, R.id.relative_zxzh, "field 'relative_zxzh' and method 'onViewClick'");
        target.relative_zxzh = Utils.castView(zxzh, R.id.relative_zxzh, "field 'relative_zxzh'", RelativeLayout.class);
        zxzhClickView = zxzh;
        zxzh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Bound last; like every lookup here it throws if the view is missing, which stops the
        // constructor partway with earlier fields already set.
        target.tv_cache = Utils.findRequiredViewAsType(sourceView, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is nulled, so the rest of the method can
        // still clear the activity's views.
        OptionActivity target = this.target;
        if (target == null) {
            // A second call to unbind ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this, any code in OptionActivity that uses these view fields gets a
        // NullPointerException.
        target.img_back = null;
        target.tv_logout = null;
        target.relative_title = null;
        target.relative_grzl = null;
        target.relative_yssz = null;
        target.relative_xxxtz = null;
        target.relative_wzgd = null;
        target.relative_qchc = null;
        target.relative_yhxy = null;
        target.relative_yszc = null;
        target.relative_lxkf = null;
        target.relative_zxzh = null;
        target.tv_cache = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // call onViewClick on the unbound activity.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        tvLogoutClickView.setOnClickListener(null);
        tvLogoutClickView = null;
        grzlClickView.setOnClickListener(null);
        grzlClickView = null;
        ysszClickView.setOnClickListener(null);
        ysszClickView = null;
        xxxtzClickView.setOnClickListener(null);
        xxxtzClickView = null;
        wzgdClickView.setOnClickListener(null);
        wzgdClickView = null;
        qchcClickView.setOnClickListener(null);
        qchcClickView = null;
        yhxyClickView.setOnClickListener(null);
        yhxyClickView = null;
        yszcClickView.setOnClickListener(null);
        yszcClickView = null;
        lxkfClickView.setOnClickListener(null);
        lxkfClickView = null;
        zxzhClickView.setOnClickListener(null);
        zxzhClickView = null;
    }
}
