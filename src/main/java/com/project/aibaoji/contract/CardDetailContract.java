/*
 * Declares the roles for a card detail screen that loads a card's content by id and saves images
 * to it. The Presenter's save takes a card id and a list of image strings. The Model's save
 * instead takes a multipart field map plus file parts, so an implementing presenter must turn the
 * id and strings into those request bodies before calling the Model.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface CardDetailContract {
    interface View extends BaseView {
        //获取卡片详情下面内容成功
        void getcarddetailallSuccess(CardListBean bean);

        //获取卡片详情下面内容失败
        void getcarddetailallError(Throwable e);

        //保存卡片详情成功
        void savecarddetialSuccess(PrivacyBean bean);

        //保存卡失败
        void savecarddetialError(Throwable e);
    }

    interface Model {
        Flowable<CardListBean> getcarddetailall(int cardId);

        Flowable<PrivacyBean> savecarddetial(@PartMap Map<String,RequestBody> params, @Part List<MultipartBody.Part> files);
    }

    interface Presenter {
        //获取卡片详情下面内容
        void getcarddetailall(int cardId);

        //保存卡片详情
        void savecarddetial(int cardId, List<String> images);
    }
}
