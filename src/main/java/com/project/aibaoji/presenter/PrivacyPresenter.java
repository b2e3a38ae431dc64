/*
 * Presenter for the privacy settings screen. It loads a user's profile and sends single privacy
 * setting changes through PrivacyModel, each time passing the result or error to the view. Both
 * calls do nothing when no view is attached, and subscriptions are bound to the view by its
 * bindAutoDispose converter.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.PrivacyContract;
import com.project.aibaoji.model.PrivacyModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class PrivacyPresenter extends BasePresenter<PrivacyContract.View> implements PrivacyContract.Presenter {

    /**
     * Built with the presenter, so every instance has its own PrivacyModel.
     */
    private PrivacyContract.Model model = new PrivacyModel();
    @Override
    public void getuserinfo(int userId) {
        if (!isViewAttached()){
            return;
        }
        // Same flow as the other presenters' profile loads: the UserMsg goes to getuserinfoSuccess
        // and any error goes to getgetuserinfoError.
        model.getuserinfo(userId).compose(RxScheduler.Flo_io_main()).
                as(mView.bindAutoDispose()).subscribe(new Consumer<UserMsg>() {
            @Override
            public void accept(UserMsg userMsg) throws Exception {
                mView.getuserinfoSuccess(userMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.getgetuserinfoError(throwable);
            }
        });
    }

    @Override
    public void updateuserprivacy(int userId, int value, String flag) {
        // No request is made and no view callback fires while the view is detached.
        if (!isViewAttached()){
            return;
        }
        // value and flag are passed to the model unchanged. The returned PrivacyBean or error is
        // handed straight to the view.
        model.updateuserprivacy(userId,value,flag).compose(RxScheduler.Flo_io_main()).
                as(mView.bindAutoDispose()).subscribe(new Consumer<PrivacyBean>() {
            @Override
            public void accept(PrivacyBean privacyBean) throws Exception {
                mView.updateuserprivacySuccess(privacyBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.updateuserprivacyError(throwable);
            }
        });
    }
}
