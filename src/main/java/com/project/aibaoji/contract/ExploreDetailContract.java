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
         * Same signature and order as HomeFragmentContract.Model.recommendnote, with no page or
         * pageSize.
         */
        Flowable<MyNote> recommendnote(int userId, int type, int noteId, String keyword, int status);

    }

    interface Presenter {

        void recommendnote(int userId, int type, int noteId, String keyword, int status);

    }

}
