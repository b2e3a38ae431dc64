/*
 * Serves the all-comments screen: one call pages through the child comments under a comment on a
 * note, and the other posts a new comment.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.NoteChildCommentBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.AllCommentsContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class AllCommentsModel implements AllCommentsContract.Model {
    @Override
    public Flowable<NoteChildCommentBean> getnotechildcomment(int noteId, int commentId, int page, int limit) {
        return RetrofitClient.getInstance().getApi().getnotechildcomment(noteId,commentId,page,limit);
    }

    /**
     * All seven values, including the comment string, go to the API in the order they arrive.
     * Nothing here checks or fills them.
     */
    @Override
    public Flowable<PrivacyBean> savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid) {
        return RetrofitClient.getInstance().getApi().savenotecomment(userId,noteId,comment,grade,replyUserId,commentId,pid);

    }
}
