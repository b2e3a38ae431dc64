/*
 * Sends a canceluser request for one userid to a LogoutModel and reports back to
 * LogoutContract.View. canceluser returns early when no view is attached. Otherwise the stream
 * goes through RxScheduler.Flo_io_main() and the view's bindAutoDispose(), and the LogoutBean or
 * Throwable reaches canceluserSuccess or canceluserError.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.LogoutBean;
import com.project.aibaoji.contract.LogoutContract;
import com.project.aibaoji.model.LogoutModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class LogoutPresenter extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {
    /**
     * The field is typed by the contract's Modle interface, and the presenter creates its own
     * LogoutModel.
     */
    LogoutContract.Modle model = new LogoutModel();

    @Override
    public void canceluser(int userid) {
        if (!isViewAttached()) {
            return;
        }
        model.canceluser(userid).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<LogoutBean>() {
            @Override
            public void accept(LogoutBean logoutBean) throws Exception {
                mView.canceluserSuccess(logoutBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.canceluserError(throwable);
            }
        });
    }
}
