/*
 * Backs the card detail screen. It loads one card's details by id and saves a detail as a
 * multipart upload, each through the shared API from RetrofitClient.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.CardDetailContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class CardDetailModel implements CardDetailContract.Model {

    @Override
    public Flowable<CardListBean> getcarddetailall(int cardId) {
        return RetrofitClient.getInstance().getApi().getcarddetailall(cardId);
    }

    /**
     * The text-part map and the file-part list reach the API unchanged, so the caller must build
     * every part itself.
     */
    @Override
    public Flowable<PrivacyBean> savecarddetial(@PartMap Map<String, RequestBody> maps, @Part List<MultipartBody.Part> files) {
        return RetrofitClient.getInstance().getApi().savecarddetial(maps,files);
    }
}
