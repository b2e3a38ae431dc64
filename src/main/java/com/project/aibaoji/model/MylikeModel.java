/*
 * Pages through a user's like record, returned as MyNote like the other note lists. The user id,
 * page number and page size go to the API unchanged.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.contract.MylikeContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class MylikeModel implements MylikeContract.Model {
    @Override
    public Flowable<MyNote> getmylikerecord(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getmylikerecord(userId,pageNum,countNum);
    }
}
