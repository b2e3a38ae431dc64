/*
 * Reads a user's profile and updates it through a multipart request of text parts and file parts;
 * both calls return UserMsg.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.PersonalConstract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class PersonalModel implements PersonalConstract.Model {
    @Override
    public Flowable<UserMsg> getuserinfo(int userId) {
        return RetrofitClient.getInstance().getApi().getuserinfo(userId);
    }
    /**
     * Uses the same UserMsg result type as getuserinfo above, and passes the map and file list
     * through unchanged.
     */
    @Override
    public Flowable<UserMsg> userinfoupdate(@PartMap Map<String, RequestBody> maps, @Part List<MultipartBody.Part> files) {
        return RetrofitClient.getInstance().getApi().userinfoupdate(maps,files);
    }
}
