/*
 * Declares the roles for a card screen with profile data: paging through a user's cards, updating
 * the card profile's icon and nickname, and reading the user's info. The update and the info read
 * both produce UserMsg, so usercardinfoupdateSuccess and getuserinfoSuccess receive the same bean
 * type. Results are told apart only by the callback they arrive in.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.CardBean;
import com.project.aibaoji.bean.UserMsg;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface CardFragmentConstract {
    interface View extends BaseView {
        //获取卡信息成功
        void getcardallSuccess(CardBean bean);

        //获取卡信息失败
        void getcardallError(Throwable e);

        //保存个人信息成功
        void usercardinfoupdateSuccess(UserMsg bean);
        //保存个人信息失败
        void usercardinfoupdateError(Throwable e);


        void getuserinfoSuccess(UserMsg bean);

        void getgetuserinfoError(Throwable e);
    }

    interface Model {

        Flowable<CardBean> getcardall(int userId, int page, int pageSize);
        Flowable<UserMsg> usercardinfoupdate(Map<String, RequestBody> params, List<MultipartBody.Part> parts);
        Flowable<UserMsg> getuserinfo(int userId);

    }

    interface Presenter {
        //获取卡信息
        void getcardall(int userId, int page, int pageSize);

        //保存个人信息
        /**
         * Presenter.usercardinfoupdate takes icon and name as plain strings, while the Model needs
         * multipart params and parts.
         */
        void usercardinfoupdate(int userId, String icon, String cardNickname);
        void getuserinfo(int userId);
    }
}
