/*
 * Declares the roles for creating, editing and deleting a card. The Presenter takes plain fields:
 * name, access level, a friendUserId string and an image string. The Model's create and edit take
 * a multipart map and file parts instead, so an implementing presenter must build those request
 * bodies. Create is keyed by userId and edit by cardId. Delete needs both cardId and userId and
 * yields PrivacyBean, not NewAlbumBean.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.NewAlbumBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface NewAlbumContract {
    interface View extends BaseView {
        //创建卡成功
        void savecardSuccess(NewAlbumBean bean);

        //创建卡失败
        void savecardError(Throwable e);



        //编辑卡成功
        void updatecardSuccess(NewAlbumBean bean);

        //编辑卡失败
        void updatecardError(Throwable e);


        //删除卡成功
        void deleteCardSuccess(PrivacyBean bean);

        //删除卡失败
        void deleteCardError(Throwable e);
    }

    interface Model {
        //创建卡
        Flowable<NewAlbumBean> savecard(Map<String,RequestBody> params, List<MultipartBody.Part> file);

        //编辑卡
        Flowable<NewAlbumBean> updatecard(Map<String,RequestBody> params, List<MultipartBody.Part> file);

        //删除卡
        Flowable<PrivacyBean> deleteCard(int cardId, int userId);
    }

    interface Presenter {
        //创建卡
        void savecard(int userId, String cardName, int accessAuthority, String friendUserId, String img);

        //编辑卡
        void updatecard(int cardId, String cardName, int accessAuthority, String friendUserId, String img);

        //删除卡
        void deleteCard(int cardId, int userId);
    }
}
