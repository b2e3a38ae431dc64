/*
 * Declares the roles for one page of the user's latest follow records as MyFollowBean, the same
 * bean the fans, follow and follow-more lists use.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.MyFollowBean;

import io.reactivex.Flowable;

public interface NewFollowContract {
    interface View extends BaseView {
        //我的最新关注数据展示成功
        void getmyattentioninformSuccess(MyFollowBean bean);
        //我的最新关注数据展示失败
        void getmyattentioninformError(Throwable e);
    }

    interface Model {
        //我的最新关注数据展示
        Flowable<MyFollowBean> getmyattentioninform(int userId, int page, int pageSize);
    }

    interface Presenter {
        //我的最新关注数据展示
        void getmyattentioninform(int userId, int page, int pageSize);
    }
}
