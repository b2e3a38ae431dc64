/*
 * Declares the MVP contract for reading and updating a user's profile. The View gets one success
 * and one error callback per operation, and the Model returns each result as a Flowable<UserMsg>.
 * The Presenter takes the update as a user id and plain values, while the Model takes a map of
 * RequestBody values plus a list of multipart file parts for the avatar, so those plain values
 * must be turned into parts before the Model is called.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.UserMsg;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PersonalConstract {
    interface View extends BaseView{
        void getuserinfoSuccess(UserMsg bean);
        void getgetuserinfoError(Throwable err);

        public void userinfoupdateUsccess(UserMsg bean);
        public void userinfoupdateError(Throwable err);
    }

    interface Presenter{
        void getuserinfo(int userId);
        public void userinfoupdate(int userId,
                                   String nickName,
                                   String birthday,
                                   String avatar,
                                   int gender,
                                   String province,
                                   String city,
                                   String district,
                                   String address,
                                   String description);
    }

    interface Model{
        Flowable<UserMsg> getuserinfo(int userId);

        public Flowable<UserMsg> userinfoupdate(Map<String, RequestBody> params,
                                                    List<MultipartBody.Part> avatar);

    }
}
