/*
 * Declares the roles for sign-in by text message code: requesting a code for a phone number and a
 * type, checking a code, and registering or logging in with a mobile number and login code. The
 * three Model calls return SmsCodeBean, ValidateSmsCode and LoginUserCode, matching the View's
 * Success callbacks. The View declares its callbacks in a different order from the Model's calls.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.SmsCodeBean;
import com.project.aibaoji.bean.ValidateSmsCode;

import io.reactivex.Flowable;

public interface LoginContract {
    interface View extends BaseView {
        //获取验证码成功
        void getSmsCodeSuccess(SmsCodeBean smsCodeBean);

        //获取验证码失败
        void getSmsCodeError(Throwable e);

        //验证验证码成功
        void getvalidateSmsCodeSuccess(ValidateSmsCode bean);

        //注册登录成功
        void getloginusercodeSuccess(LoginUserCode bean);

        //注册登录失败
        void getLoginUsercodeError(Throwable e);

        //验证验证码失败
        void getvalidateSmsCodeError(Throwable e);
    }

    interface Model {
        //接口数据
        Flowable<SmsCodeBean> getSmsCode(String phone, String type);

        //注册登录接口
        Flowable<LoginUserCode> loginusercode(String mobile, String loginCode);
        //验证验证码
        Flowable<ValidateSmsCode> validateSmsCode(String phone, String smsCode);
    }

    interface Presenter {
        //获取验证码
        void getSmsCode(String phone, String type);

        //注册登录获取id
        void loginusercode(String mobile, String loginCode);

        //验证验证码
        void validateSmsCode(String phone, String smsCode);
    }
}
