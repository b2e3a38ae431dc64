/*
 * Declares the roles for the list of users the current user follows, paged by page and pageSize,
 * with follow and cancel-follow actions that take the acting userId and then the targetId. Unlike
 * MyFansContract's list call, getmyattentionall takes no keyword. Both action results arrive as
 * PrivacyBean in separate View callbacks.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

public interface MyFollowContract {
    interface View extends BaseView {
        //我的关注展示成功
        void getmyattentionallSuccess(MyFollowBean bean);

        //我的关注展示失败
        void getmyattentionallError(Throwable e);

        //我的关注接口
        void saveattentionSuccess(PrivacyBean bean);

        void saveattentionError(Throwable e);

        //取消我的关注
        void savecancelattentionSuccess(PrivacyBean bean);

        //取消我的关注
        void savecancelattentionError(Throwable e);

    }

    interface Model {
        //我的关注展示
        Flowable<MyFollowBean> getmyattentionall(int userId, int page, int pageSize);

        //我的关注接口
        Flowable<PrivacyBean> saveattention(int userId, int targetId);

        //取消我的关注
        Flowable<PrivacyBean> savecancelattention(int userId, int targetId);
    }

    interface Presenter {
        //我的关注展示
        void getmyattentionall(int userId, int page, int pageSize);

        //我的关注接口
        void saveattention(int userId, int targetId);

        //取消我的关注
        void savecancelattention(int userId, int targetId);
    }
}
