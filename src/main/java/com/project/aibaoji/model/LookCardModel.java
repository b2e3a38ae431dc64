/*
 * Supports viewing a card. It loads a card's detail list by id, updates one detail's title through
 * updatecarddetail, and deletes one detail by its id.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.LookCardContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class LookCardModel implements LookCardContract.Model {
    /**
     * Calls the same endpoint that CardDetailModel uses for its card, here keyed by a parameter
     * named id.
     */
    @Override
    public Flowable<CardListBean> getcarddetailall(int id) {
        return RetrofitClient.getInstance().getApi().getcarddetailall(id);
    }

    @Override
    public Flowable<PrivacyBean> updatecarddetail(int id, String cardDetailTitle) {
        return RetrofitClient.getInstance().getApi().updatecarddetail(id,cardDetailTitle);
    }

    @Override
    public Flowable<PrivacyBean> deletecarddetail(int cardDetId) {
        return RetrofitClient.getInstance().getApi().deletecarddetail(cardDetId);
    }
}
