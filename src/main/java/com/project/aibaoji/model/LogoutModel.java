/*
 * Sends the request that cancels a user's account, given its id, and returns the API's Flowable of
 * LogoutBean.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.LogoutBean;
import com.project.aibaoji.contract.LogoutContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class LogoutModel implements LogoutContract.Modle {
    @Override
    public Flowable<LogoutBean> canceluser(int userId) {
        return RetrofitClient.getInstance().getApi().canceluser(userId);
    }
}
