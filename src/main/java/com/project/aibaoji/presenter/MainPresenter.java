/*
 * Ties MainContract.View to the shared BasePresenter base and supplies the login method that
 * MainContract.Presenter requires.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.contract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void login(String account, String password) {
    }
}
