/*
 * Backs the comment notice screen with two paged notice lists for a user, both typed as
 * CommentBean. It also posts a note comment with the same seven arguments AllCommentsModel uses.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.CommentBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.CommentContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class CommentModel implements CommentContract.Model {
    /**
     * Both list calls take userId, pageNum and countNum in that order, and they differ only in the
     * API method they call.
     */
    @Override
    public Flowable<CommentBean> getmyassigninform(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getmyassigninform(userId,pageNum,countNum);
    }

    @Override
    public Flowable<CommentBean> getmycommentinform(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getmycommentinform(userId,pageNum,countNum);

    }

    @Override
    public Flowable<PrivacyBean> savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid) {
        return RetrofitClient.getInstance().getApi().savenotecomment(userId,noteId,comment,grade,replyUserId,commentId,pid);
    }
}
