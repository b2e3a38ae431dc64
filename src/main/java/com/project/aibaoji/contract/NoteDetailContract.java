/*
 * Declares the roles for a single note's detail screen: loading the note and a page of its
 * comments, deleting the note, adding or removing a like and a collect, adding the note to a
 * blacklist with a reason, posting a comment and following another user. Every action besides the
 * two loads answers with PrivacyBean, so the View tells those results apart by callback name
 * alone. Each Presenter signature matches the Model's, but returns void.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.bean.NoteplBean;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

public interface NoteDetailContract {

    /**
     * Ten Success and Error pairs, one per Model call; each Error callback receives a Throwable.
     */
    interface View extends BaseView {

        //获取笔记详情
        void getnotedetailSuccess(NoteDetailBean bean);

        void getnotedetailError(Throwable e);

        //获取笔记评论
        void getnotecommentSuccess(NoteplBean bean);

        void getnotecommentError(Throwable e);

        //删除笔记
        void deletenoteSuccess(PrivacyBean bean);

        void deletenoteError(Throwable e);

        //删除笔记喜欢
        void deletenotelikeSuccess(PrivacyBean bean);

        void deletenotelikeError(Throwable e);

        //删除笔记收藏
        void deletenotecollectSuccess(PrivacyBean bean);
        void deletenotecollectError(Throwable e);

        //保存笔记黑名单
        void savenoteblacklistSuccess(PrivacyBean bean);
        void savenoteblacklistError(Throwable e);

        //评论接口
        void savenotecommentSuccess(PrivacyBean bean);
        void savenotecommentError(Throwable e);

        //维护笔记喜欢
        void savenotelikeSuccess(PrivacyBean bean);
        void savenotelikeError(Throwable e);

        //保存笔记收藏
        void savenotecollectSuccess(PrivacyBean bean);
        void savenotecollectError(Throwable e);

        //关注
        void saveattentionSuccess(PrivacyBean bean);

        void saveattentionError(Throwable e);
    }

    /**
     * getnotecomment takes page and pageSize before noteId, unlike other paged calls in these
     * contracts, which put the id first. All three are ints, so a swapped order still compiles.
     * savenotecomment likewise passes grade, replyUserId, commentId and pid as adjacent ints.
     */
    interface Model {
        //获取笔记详情
        Flowable<NoteDetailBean> getnotedetail(int userId, int id);

        //获取笔记评论
        Flowable<NoteplBean> getnotecomment(int page, int pageSize, int noteId);

        //删除笔记
        Flowable<PrivacyBean> deletenote(int id);
        //删除笔记喜欢
        Flowable<PrivacyBean> deletenotelike(int userId,int noteId,int noteUserId);
        //删除笔记收藏
        Flowable<PrivacyBean> deletenotecollect(int userId,int noteId,int noteUserId);

        //保存笔记黑名单
        Flowable<PrivacyBean> savenoteblacklist(int userId,int noteId,String reason);

        //评论接口
        Flowable<PrivacyBean> savenotecomment(int userId,int noteId,String comment,int grade,
                                                              int replyUserId,int commentId,int pid);

        //维护笔记喜欢
        Flowable<PrivacyBean> savenotelike(int userId,int noteId,int noteUserId);
        //保存笔记收藏
        Flowable<PrivacyBean> savenotecollect(int userId, int noteId, int noteUserId);
        //关注
        Flowable<PrivacyBean> saveattention(int userId, int targetId);
    }

    /**
     * The like and collect calls, both saving and deleting, take a third id, noteUserId, besides
     * the acting userId and the noteId, so all three must be known before any of them is invoked.
     */
    interface Presenter {
        //获取笔记详情
        void getnotedetail(int userId, int id);

        //获取笔记评论
        void getnotecomment(int page, int pageSize, int noteId);

        //删除笔记
        void deletenote(int id);
        //删除笔记喜欢
        void deletenotelike(int userId,int noteId,int noteUserId);
        //删除笔记收藏
        void deletenotecollect(int userId,int noteId,int noteUserId);

        //保存笔记黑名单
        void savenoteblacklist(int userId,int noteId,String reason);

        //评论接口
        void savenotecomment(int userId,int noteId,String comment,int grade,
                              int replyUserId,int commentId,int pid);
        //维护笔记喜欢
        void savenotelike(int userId,int noteId,int noteUserId);

        //保存笔记收藏
        void savenotecollect(int userId,int noteId,int noteUserId);
        //关注
        void saveattention(int userId, int targetId);
    }

}
