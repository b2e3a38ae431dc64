/*
 * Declares the roles for a screen that pages through a user list from getnotfrienduser and lets
 * the current user follow one of those users. saveattention takes the acting userId first and the
 * targetId second. Its result arrives as PrivacyBean, the bean the other contracts also use for
 * save and delete actions.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

public interface FollowMoreContract {
    interface View extends BaseView {
        void getnotfrienduserSuccess(MyFollowBean bean);

        void getnotfrienduserError(Throwable e);

        void saveattentionSuccess(PrivacyBean bean);

        void saveattentionErroe(Throwable e);

    }

    interface Model {
        Flowable<MyFollowBean> getnotfrienduser(int userId, int page, int pageSize);
        Flowable<PrivacyBean> saveattention(int userId, int targetId);
    }

    interface Presenter {
        void getnotfrienduser(int userId, int page, int pageSize);
        void saveattention(int userId, int targetId);

    }
}
