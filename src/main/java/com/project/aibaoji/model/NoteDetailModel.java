/*
 * Holds every request of the note detail screen: loading the note and its comment pages, posting
 * comments, following the author, toggling collect and like, deleting the note and adding a
 * blacklist entry with a reason. Each method asks RetrofitClient for its instance and API afresh
 * and returns the resulting Flowable without subscribing to it. The caller therefore chooses
 * threads and handles errors.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.bean.NoteplBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.NoteDetailContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class NoteDetailModel implements NoteDetailContract.Model {
    /**
     * Takes userId as well as noteId, while deletenote below takes only the note id.
     */
    @Override
    public Flowable<NoteDetailBean> getnotedetail(int userId, int noteId) {
        return RetrofitClient.getInstance().getApi().getnotedetail(userId,noteId);
    }

    /**
     * The argument order is page number, page size, then note id. This differs from the user-first
     * order of the other paged calls in these models.
     */
    @Override
    public Flowable<NoteplBean> getnotecomment(int pageNum, int countNum, int noteId) {
        return RetrofitClient.getInstance().getApi().getnotecomment(pageNum,countNum,noteId);
    }

    @Override
    public Flowable<PrivacyBean> saveattention(int userId, int attentionUserId) {
        return RetrofitClient.getInstance().getApi().saveattention(userId,attentionUserId);
    }

    @Override
    public Flowable<PrivacyBean> savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid) {
        return RetrofitClient.getInstance().getApi().savenotecomment(userId,noteId,comment,grade,replyUserId,commentId,pid);
    }

    /**
     * Save and delete take the same three ids. The method called picks the request.
     */
    @Override
    public Flowable<PrivacyBean> savenotecollect(int userId, int noteId, int noteUserId) {
        return RetrofitClient.getInstance().getApi().savenotecollect(userId, noteId, noteUserId);
    }

    @Override
    public Flowable<PrivacyBean> deletenotecollect(int userId, int noteId, int noteUserId) {
        return RetrofitClient.getInstance().getApi().deletenotecollect(userId,noteId,noteUserId);
    }

    /**
     * Same pattern as collect: the method called decides whether this is a save or a delete
     * request.
     */
    @Override
    public Flowable<PrivacyBean> savenotelike(int userId, int noteId, int noteUserId) {
        return RetrofitClient.getInstance().getApi().savenotelike(userId,noteId,noteUserId);
    }

    @Override
    public Flowable<PrivacyBean> deletenotelike(int userId, int noteId, int noteUserId) {
        return RetrofitClient.getInstance().getApi().deletenotelike(userId,noteId,noteUserId);
    }

    /**
     * Only the note id is sent; no user id goes with the delete request.
     */
    @Override
    public Flowable<PrivacyBean> deletenote(int noteId) {
        return RetrofitClient.getInstance().getApi().deletenote(noteId);
    }

    /**
     * backReason is sent as given; nothing here checks for null or empty text.
     */
    @Override
    public Flowable<PrivacyBean> savenoteblacklist(int userId, int noteId, String backReason) {
        return RetrofitClient.getInstance().getApi().savenoteblacklist(userId,noteId,backReason);
    }
}
