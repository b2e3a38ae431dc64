/*
 * Lists users for the follow-more screen page by page and lets the current user follow one of them
 * through saveattention.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.FollowMoreContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class FollowMoreModel implements FollowMoreContract.Model {
    @Override
    public Flowable<MyFollowBean> getnotfrienduser(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getnotfrienduser(userId,pageNum,countNum);
    }

    /**
     * The two ids go to the API in this order, so callers must not swap the current user and the
     * target user.
     */
    @Override
    public Flowable<PrivacyBean> saveattention(int userId, int attenUserId) {
        return RetrofitClient.getInstance().getApi().saveattention(userId,attenUserId);
    }
}
