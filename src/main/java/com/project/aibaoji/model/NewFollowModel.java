/*
 * Loads a paged list from getmyattentioninform for a user, typed as MyFollowBean like the follow
 * and fans lists.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.contract.NewFollowContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class NewFollowModel implements NewFollowContract.Model {
    @Override
    public Flowable<MyFollowBean> getmyattentioninform(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getmyattentioninform(userId,pageNum,countNum);
    }
}
