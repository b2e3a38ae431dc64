/*
 * Wraps the three SMS login requests: sending a code to a mobile number, validating that code, and
 * logging in with the number and code.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.SmsCodeBean;
import com.project.aibaoji.bean.ValidateSmsCode;
import com.project.aibaoji.contract.LoginContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model {
    /**
     * type is forwarded as a raw string, so its allowed values are defined by the API, not here.
     */
    @Override
    public Flowable<SmsCodeBean> getSmsCode(String mobile, String type) {
        return RetrofitClient.getInstance().getApi().getSmsCode(mobile,type);
    }

    @Override
    public Flowable<ValidateSmsCode> validateSmsCode(String mobile, String smsCode) {
        return RetrofitClient.getInstance().getApi().validateSmsCode(mobile,smsCode);
    }

    @Override
    public Flowable<LoginUserCode> loginusercode(String mobile, String smsCode) {
      return RetrofitClient.getInstance().getApi().loginusercode(mobile,smsCode);
    }
}
