package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.contract.ExploreDetailContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class ExploreDetailModel implements ExploreDetailContract.Model {

    /**
     * tagName and userId pass straight through, and a null tagName is handed to the API unchanged.
     */
    @Override
    public Flowable<MyNote> recommendnote(int typeId, int pageNum, int countNum, String tagName, int userId) {
        return RetrofitClient.getInstance().getApi().recommendnote(typeId,pageNum,countNum,tagName, userId);
    }
}
