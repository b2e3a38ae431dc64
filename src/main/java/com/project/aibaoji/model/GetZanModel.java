/*
 * Fetches two paged notice lists for a user through getmylikeinform and getmycollectinform. Both
 * return ZanBean, so callers handle either result with one type.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.ZanBean;
import com.project.aibaoji.contract.GetZanContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class GetZanModel implements GetZanContract.Model {
    @Override
    public Flowable<ZanBean> getmylikeinform(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getmylikeinform(userId,pageNum,countNum);
    }

    /**
     * Takes the same arguments as the call above; only the API endpoint differs.
     */
    @Override
    public Flowable<ZanBean> getmycollectinform(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getmycollectinform(userId,pageNum,countNum);
    }
}
