/*
 * Gathers the profile fragment's data: user counts, the user's own notes, collected notes and
 * profile info, plus a follow call. Each method is a one-line pass-through to the API from
 * RetrofitClient.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.bean.UserNumBean;
import com.project.aibaoji.contract.MyFragmentContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class MyFragmentModel implements MyFragmentContract.Model {
    /**
     * userId is a String here, while every other method in this class takes an int, so callers
     * must convert it before calling.
     */
    @Override
    public Flowable<UserNumBean> getusernum(String userId) {
        return RetrofitClient.getInstance().getApi().getusernum(userId);
    }

    @Override
    public Flowable<MyNote> getmynotelist(int userId, int pageNo, int countNum) {
        return RetrofitClient.getInstance().getApi().getmynotelist(userId,pageNo,countNum);
    }

    @Override
    public Flowable<MyNote> getmynotecollectall(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getmynotecollectall(userId,pageNum,countNum);
    }

    @Override
    public Flowable<UserMsg> getuserinfo(int userId) {
        return RetrofitClient.getInstance().getApi().getuserinfo(userId);
    }

    /**
     * attentionUserId fills the same argument slot that other models name attenUserId.
     */
    @Override
    public Flowable<PrivacyBean> saveattention(int userId, int attentionUserId) {
        return RetrofitClient.getInstance().getApi().saveattention(userId,attentionUserId);
    }
}
