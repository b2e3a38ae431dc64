/*
 * Loads one page of hot tags, passing the page number and page size to the API as given.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.HotExploreBean;
import com.project.aibaoji.contract.ExploreContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class ExploreModel implements ExploreContract.Model {
    @Override
    public Flowable<HotExploreBean> gethottag(int pageNo, int countNum) {
        return RetrofitClient.getInstance().getApi().gethottag(pageNo,countNum);
    }
}
