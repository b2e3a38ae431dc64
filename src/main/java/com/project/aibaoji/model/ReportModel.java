/*
 * Submits a report as one multipart request. It sends the caller's map of RequestBody fields and
 * list of file parts unchanged and returns the API's Flowable of PrivacyBean.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.ReportContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class ReportModel implements ReportContract.Model {
    @Override
    public Flowable<PrivacyBean> savereport(@PartMap Map<String, RequestBody> maps, @Part List<MultipartBody.Part> files) {
        return RetrofitClient.getInstance().getApi().savereport(maps,files);
    }
}
