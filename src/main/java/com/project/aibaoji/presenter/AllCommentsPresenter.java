/*
 * Loads one page of the replies under a note comment and posts new comments, handing each result
 * or error to the attached view. Each call first checks that a view is attached. It then gets a
 * Flowable from its AllCommentsModel, applies RxScheduler.Flo_io_main and the view's
 * bindAutoDispose converter, and subscribes with a success callback and an error callback.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.NoteChildCommentBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.AllCommentsContract;
import com.project.aibaoji.model.AllCommentsModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class AllCommentsPresenter extends BasePresenter<AllCommentsContract.View> implements AllCommentsContract.Presenter {
    /**
     * Created once in the constructor and reused for every request.
     */
    private AllCommentsContract.Model model;

    public AllCommentsPresenter() {
        model=new AllCommentsModel();
    }

    @Override
    public void getnotechildcomment(int noteId, int commentId, int page, int limit) {
        // With no view attached the method returns before any request is made, so neither callback
        // fires.
        if (!isViewAttached()){
            return;
        }
        model.getnotechildcomment(noteId,commentId,page,limit)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<NoteChildCommentBean>() {
            @Override
            public void accept(NoteChildCommentBean noteChildCommentBean) throws Exception {
                mView.getnotechildcommentSuccess(noteChildCommentBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.getnotechildcommentError(throwable);
            }
        });
    }



    @Override
    public void savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid) {
        if (!isViewAttached()){
            return;
        }
        // Exactly one of the two view callbacks runs per call: the success one with the returned
        // bean, or the error one with the throwable.
        model.savenotecomment(userId,noteId,comment,grade,replyUserId,commentId,pid)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.savenotecommentSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.savenotecommentError(throwable);
                    }
                });
    }
}
