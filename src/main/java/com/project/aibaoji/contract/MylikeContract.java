/*
 * Declares the roles for one page of the user's liked notes, delivered as MyNote, the same bean
 * the home and profile feeds use.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.MyNote;

import io.reactivex.Flowable;

public interface MylikeContract {
    interface View extends BaseView {
        //我喜欢的展示成功
        void getmylikerecordSuccess(MyNote bean);

        //我喜欢的展示失败
        void getmylikerecordError(Throwable e);
    }

    interface Model {
        //我喜欢的展示
        Flowable<MyNote> getmylikerecord(int userId,int page,int pageSize);
    }

    interface Presenter {
        //我喜欢的展示
        void getmylikerecord(int userId,int page,int pageSize);
    }
}
