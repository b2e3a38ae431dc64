/*
 * Backs the fans list: a paged, searchable list of a user's fans, plus follow and unfollow calls
 * that take the same two ids.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.MyFansContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class MyFansModel implements MyFansContract.Model {
    /**
     * searchContent is passed through as given; this method does not replace a null or empty
     * value.
     */
    @Override
    public Flowable<MyFollowBean> getmyfansall(int userId, int pageNum, int countNum, String searchContent) {
        return RetrofitClient.getInstance().getApi().getmyfansall(userId,pageNum,countNum,searchContent);
    }

    @Override
    public Flowable<PrivacyBean> saveattention(int userId, int attenUserId) {
        return RetrofitClient.getInstance().getApi().saveattention(userId,attenUserId);
    }

    @Override
    public Flowable<PrivacyBean> savecancelattention(int userId, int attenUserId) {
        return RetrofitClient.getInstance().getApi().savecancelattention(userId,attenUserId);
    }
}
