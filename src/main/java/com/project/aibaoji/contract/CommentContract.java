/*
 * Declares the roles for a screen listing the user's latest comment records and a second paged
 * record list, and for posting a comment. Both list methods take userId, page and pageSize and
 * produce CommentBean. Because of this, one bean type feeds both getmycommentinformSuccess and
 * getmyassigninformSuccess, and which request a result answers is known only by the callback it
 * arrives in.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.CommentBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

public interface CommentContract {
    interface View extends BaseView {
        //我评论最新数据展示成功
        void getmycommentinformSuccess(CommentBean bean);
        //我评论最新数据展示失败
        void getmycommentinformError(Throwable e);

        //我赞分页展示成功
        void getmyassigninformSuccess(CommentBean bean);
        //我赞分页展示失败
        void getmyassigninformError(Throwable e);


        void savenotecommentSuccess(PrivacyBean bean);

        void savenotecommentError(Throwable e);
    }

    interface Model {
        //我评论最新数据展示
        Flowable<CommentBean> getmycommentinform(int userId, int page, int pageSize);

        //我评论分页展示
        Flowable<CommentBean> getmyassigninform(int userId, int page, int pageSize);


        /**
         * userId comes first, the same as AllCommentsContract and NoteDetailContract.savenotecomment.
         */
        Flowable<PrivacyBean> savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid);
    }

    interface Presenter {
        //我评论最新数据展示
        void getmycommentinform(int userId, int page, int pageSize);

        //我评论分页展示
        void getmyassigninform(int userId, int page, int pageSize);

        /**
         * Takes the same seven arguments, in the same order, as the Model's savenotecomment.
         */
        void savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid);
    }
}
