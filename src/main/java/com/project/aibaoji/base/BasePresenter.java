package com.project.aibaoji.base;

/**
 * Holds the attached view. Presenters check isViewAttached before a request and report results to
 * mView; the requests are bound to the view's lifecycle through bindAutoDispose.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
