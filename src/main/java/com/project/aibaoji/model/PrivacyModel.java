package com.project.aibaoji.model;

import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.PrivacyContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class PrivacyModel implements PrivacyContract.Model {
    @Override
    public Flowable<UserMsg> getuserinfo(int userId) {
        return RetrofitClient.getInstance().getApi().getuserinfo(userId);
    }

    /**
     * value and flag go through unchanged, so the API defines what each pair means.
     */
    @Override
    public Flowable<PrivacyBean> updateuserprivacy(int userId, int value, String flag) {
        return RetrofitClient.getInstance().getApi().updateuserprivacy(userId,value,flag);
    }
}
