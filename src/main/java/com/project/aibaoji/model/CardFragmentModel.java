/*
 * Supplies the card fragment with three requests: a paged card list for a user, a multipart update
 * of the user's card info, and the user's profile. Each method returns the API's Flowable
 * directly.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.CardBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.CardFragmentConstract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CardFragmentModel implements CardFragmentConstract.Model {

    @Override
    public Flowable<CardBean> getcardall(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getcardall(userId, pageNum, countNum);
    }

    /**
     * Text fields arrive already wrapped as RequestBody values, and files as MultipartBody parts.
     * This method neither reads nor changes them.
     */
    @Override
    public Flowable<UserMsg> usercardinfoupdate(Map<String, RequestBody> maps, List<MultipartBody.Part> files) {
        return RetrofitClient.getInstance().getApi().usercardinfoupdate(maps, files);
    }

    @Override
    public Flowable<UserMsg> getuserinfo(int userId) {
        return RetrofitClient.getInstance().getApi().getuserinfo(userId);
    }
}
