/*
 * Subclasses supply the layout and initView, while this base owns the view binding and the
 * presenter's detach. The bindings live from onCreateView to onDestroyView, but the presenter
 * stays attached until onDestroy. It can therefore outlive a destroyed view while the fragment
 * itself is kept, for example on the back stack.
 */
package com.project.aibaoji.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Fragment with a presenter: inflates getLayoutId(), binds the views and calls initView(view)
 * before the view is returned. Requests are disposed with the fragment's lifecycle.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    /**
     * Replaced each time onCreateView runs, so it always belongs to the current view.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so the bound fields can be used inside initView.
        initView(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Without an explicit event, disposal happens at the event that matches the state at
        // subscription time: a subscription made in onStart is disposed at onStop.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public void onDestroyView() {
        // The view fields are nulled before super finishes tearing down the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The null check covers subclasses that never create a presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
