/*
 * Declares the roles for loading one page of recommended notes on an explore detail screen. The
 * Presenter takes a type id, page, page size, keyword and user id, and the View gets back a MyNote
 * or a Throwable.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.MyNote;

import io.reactivex.Flowable;

public interface ExploreDetailContract {
    interface View extends BaseView {

        void recommendnoteSuccess(MyNote bean);

        void recommendnoteError(Throwable e);
    }

    interface Model {

        /**
         * Same signature and order as HomeFragmentContract.Model.recommendnote.
         */
        Flowable<MyNote> recommendnote(int typeId, int page, int pageSize, String keyword, int userId);

    }

    interface Presenter {

        void recommendnote(int typeId, int page, int pageSize, String keyword, int userId);

    }

}
