/*
 * Declares the roles for the user's fans list, paged and filtered by a keyword argument, with
 * actions to follow a user or cancel a follow. Follow and cancel take the same arguments, acting
 * userId then targetId, and both answer with PrivacyBean. Their results are therefore told apart
 * only by which View callback receives them.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

public interface MyFansContract {
    interface View extends BaseView {
        //获取我的粉丝列表展示全部成功
        void getmyfansallSuccess(MyFollowBean bean);

        //获取我的粉丝列表展示全部失败
        void getmyfansallError(Throwable e);


        //点击我关注成功
        void saveattentionSuccess(PrivacyBean bean);

        //点击我关注失败
        void saveattentionError(Throwable e);


        //取消我的关注
        void savecancelattentionSuccess(PrivacyBean bean);

        //取消我的关注失败
        void savecancelattentionError(Throwable e);
    }

    interface Model {
        //获取我的粉丝列表展示全部
        Flowable<MyFollowBean> getmyfansall(int userId, int page, int pageSize, String keyword);

        //点击我关注
        Flowable<PrivacyBean> saveattention(int userId, int targetId);

        //取消我的关注
        Flowable<PrivacyBean> savecancelattention(int userId, int targetId);
    }

    interface Presenter {
        //获取我的粉丝列表展示全部
        void getmyfansall(int userId, int page, int pageSize, String keyword);

        //点击我关注
        void saveattention(int userId, int targetId);

        //取消我的关注
        void savecancelattention(int userId, int targetId);
    }
}
