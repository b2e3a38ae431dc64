/*
 * Declares the view, model and presenter roles for a comment thread: loading one page of child
 * replies under a comment, and posting a comment. Each Model method returns a Flowable whose item
 * type matches the argument of the same-named View Success callback. The Presenter mirrors the
 * Model's parameters but returns nothing, so results can reach the screen only through the View
 * callbacks.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.NoteChildCommentBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

public interface AllCommentsContract {
    interface View extends BaseView {
        //二级回复列表成功
        void getnotechildcommentSuccess(NoteChildCommentBean bean);

        //二级回复列表失败
        void getnotechildcommentError(Throwable e);

        //评论成功
        void savenotecommentSuccess(PrivacyBean bean);

        //评论失败
        void savenotecommentError(Throwable e);
    }

    interface Model {
        //二级回复列表
        Flowable<NoteChildCommentBean> getnotechildcomment(int noteId, int commentId, int page, int pageSize);

        //评论接口
        Flowable<PrivacyBean> savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid);
    }

    interface Presenter {
        //二级回复列表
        void getnotechildcomment(int noteId, int commentId, int page, int pageSize);

        //评论接口
        void savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid);
    }
}
