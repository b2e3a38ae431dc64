package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.contract.ExploreDetailContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class ExploreDetailModel implements ExploreDetailContract.Model {

    /**
     * tagName and status pass straight through, and a null tagName is handed to the API unchanged.
     */
    @Override
    public Flowable<MyNote> recommendnote(int userId, int pageNum, int countNum, String tagName, int status) {
        return RetrofitClient.getInstance().getApi().recommendnote(userId,pageNum,countNum,tagName, status);
    }
}
