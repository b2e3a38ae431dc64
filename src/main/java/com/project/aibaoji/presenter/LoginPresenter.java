/*
 * Forwards three String-based requests from LoginContract.View to a LoginModel created with the
 * presenter. loginusercode takes a mobile and code, getSmsCode takes a phone and codeType, and
 * validateSmsCode takes a mobile and smsCode. Each returns without effect while no view is
 * attached. Otherwise it runs the model stream through RxScheduler.Flo_io_main() and the view's
 * bindAutoDispose(). Results reach the view as LoginUserCode, SmsCodeBean or ValidateSmsCode, and
 * failures go to the matching error callback.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.SmsCodeBean;
import com.project.aibaoji.bean.ValidateSmsCode;
import com.project.aibaoji.contract.LoginContract;
import com.project.aibaoji.model.LoginModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Handles login with an SMS code, sending the code and checking it. Each is a separate call, and
 * nothing here makes one wait for another to finish.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * The field is package-private and built at construction, and all three requests go through
     * this one instance.
     */
    LoginContract.Model model = new LoginModel();

    @Override
    public void loginusercode(String mobile, String loginCode) {
        if (!isViewAttached()) {
            return;
        }
        // mobile comes before loginCode. Both are Strings, so a swap compiles silently.
        model.loginusercode(mobile, loginCode).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<LoginUserCode>() {
            @Override
            public void accept(LoginUserCode loginUserCode) throws Exception {
                mView.getloginusercodeSuccess(loginUserCode);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error callback is getLoginUsercodeError with a capital L, while the success
                // callback is getloginusercodeSuccess.
                mView.getLoginUsercodeError(throwable);
            }
        });
    }

    @Override
    public void getSmsCode(String phone, String codeType) {
        if (!isViewAttached()) {
            return;
        }
        // phone and codeType go to the model unchanged, and neither is checked here.
        model.getSmsCode(phone, codeType).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<SmsCodeBean>() {
            @Override
            public void accept(SmsCodeBean smsCodeBean) throws Exception {
                mView.getSmsCodeSuccess(smsCodeBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.getSmsCodeError(throwable);
            }
        });


    }

    @Override
    public void validateSmsCode(String mobile, String smsCode) {
        // When no view is attached, no request is sent and getvalidateSmsCodeError is not called
        // either, so the view hears nothing.
        if (!isViewAttached()) {
            return;
        }

        model.validateSmsCode(mobile, smsCode).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<ValidateSmsCode>() {
            @Override
            public void accept(ValidateSmsCode validateSmsCode) throws Exception {
                mView.getvalidateSmsCodeSuccess(validateSmsCode);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.getvalidateSmsCodeError(throwable);
            }
        });
    }
}
