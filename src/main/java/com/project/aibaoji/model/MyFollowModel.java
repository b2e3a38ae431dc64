/*
 * Backs the following list. It pages through the users a person follows and offers follow and
 * unfollow calls with the same two ids as MyFansModel.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.MyFollowContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class MyFollowModel implements MyFollowContract.Model {
    /**
     * Unlike the list call in MyFansModel, this one takes no search text, only the user id and
     * paging values.
     */
    @Override
    public Flowable<MyFollowBean> getmyattentionall(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getmyattentionall(userId,pageNum,countNum);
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
