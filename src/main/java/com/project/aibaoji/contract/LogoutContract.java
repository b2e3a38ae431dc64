/*
 * Declares the roles for cancelling an account by id, with the result delivered as a LogoutBean.
 * The model role here is the interface named Modle.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.LogoutBean;

import io.reactivex.Flowable;

public interface LogoutContract {
    interface View extends BaseView {
        //注销成功
        void canceluserSuccess(LogoutBean bean);
        //注销失败
        void canceluserError(Throwable e);
    }
    interface Modle {
        //注销数据
        Flowable<LogoutBean> canceluser(int id);
    }
    interface Presenter {
        //注销
        void canceluser(int id);
    }
}
