package com.project.aibaoji.model;

import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.bean.NoteplBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.NoteDetailContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Covers every action on a note's detail screen. Each method is one forwarding call, with no local
 * state.
 */
public class NoteDetailModel implements NoteDetailContract.Model {
    @Override
    public Flowable<NoteDetailBean> getnotedetail(int userId, int noteId) {
        return RetrofitClient.getInstance().getApi().getnotedetail(userId,noteId);
    }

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
     * Save and delete take the same three ints, including collectStatus. The method called, not
     * the status value, picks the request.
     */
    @Override
    public Flowable<PrivacyBean> savenotecollect(int noteId, int userId, int collectStatus) {
        return RetrofitClient.getInstance().getApi().savenotecollect(noteId, userId, collectStatus);
    }

    @Override
    public Flowable<PrivacyBean> deletenotecollect(int noteId, int userId, int collectStatus) {
        return RetrofitClient.getInstance().getApi().deletenotecollect(noteId,userId,collectStatus);
    }

    /**
     * Same pattern as collect: the method called, not likeStatus, decides whether this is a save
     * or a delete request.
     */
    @Override
    public Flowable<PrivacyBean> savenotelike(int noteId, int userId, int likeStatus) {
        return RetrofitClient.getInstance().getApi().savenotelike(noteId,userId,likeStatus);
    }

    @Override
    public Flowable<PrivacyBean> deletenotelike(int noteId, int userId, int likeStatus) {
        return RetrofitClient.getInstance().getApi().deletenotelike(noteId,userId,likeStatus);
    }

    @Override
    public Flowable<PrivacyBean> deletenote(int userId) {
        return RetrofitClient.getInstance().getApi().deletenote(userId);
    }

    /**
     * backReason is forwarded as given, with no length or empty check.
     */
    @Override
    public Flowable<PrivacyBean> savenoteblacklist(int noteId, int userId, String backReason) {
        return RetrofitClient.getInstance().getApi().savenoteblacklist(noteId,userId,backReason);
    }
}
