/*
 * Declares the roles for viewing a card's entries and for editing or deleting one entry. Fetching
 * is keyed by cardId. Update takes an id and the new content text, and delete takes only an id;
 * both edits yield PrivacyBean. The view role is named LookView, so implementers reference
 * LookCardContract.LookView.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

public interface LookCardContract {
    interface LookView extends BaseView {
        //获取卡内容成功
        void getcarddetailallSuccess(CardListBean bean);

        //获取卡内容失败
        void getcarddetailallError(Throwable e);


        //编辑卡信息成功
        void updatecarddetailSuccess(PrivacyBean bean);

        //编辑卡信息失败
        void updatecarddetailError(Throwable e);


        //删除卡信息成功
        void  deletecarddetailSuccess(PrivacyBean bean);

        //删除卡信息失败
        void deletecarddetailError(Throwable e);
    }

    interface Model {
        //获取卡内容
        Flowable<CardListBean> getcarddetailall(int cardId);

        //编辑卡信息
        Flowable<PrivacyBean> updatecarddetail(int id, String content);

        //删除卡信息
        Flowable<PrivacyBean> deletecarddetail(int id);
    }

    interface Presenter {
        //获取卡内容
        void getcarddetailall(int cardId);

        //编辑卡信息
        void updatecarddetail(int id, String content);

        //删除卡信息
        void deletecarddetail(int id);
    }


}
