/*
 * Loads the user's getmyassigninform and getmycommentinform paged lists and posts new comments on
 * notes, passing each result to the attached view. All three methods follow one pattern. Each
 * returns silently if no view is attached, gets a Flowable from CommentModel, and applies
 * RxScheduler.Flo_io_main and the view's bindAutoDispose converter. It then subscribes with one
 * success callback and one error callback. savenotecomment mirrors
 * AllCommentsPresenter.savenotecomment but reports to CommentContract's view.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.CommentBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.CommentContract;
import com.project.aibaoji.model.CommentModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter {
    private CommentContract.Model model;

    public CommentPresenter() {
        model=new CommentModel();
    }

    @Override
    public void getmyassigninform(int userId, int page, int limit) {
        // Without an attached view no request is made, so a page asked for after the view detaches
        // is dropped and neither callback runs.
        if (!isViewAttached()){
            return;
        }
        // Both list methods produce a CommentBean, so the view can tell them apart only by which
        // success callback fires.
        model.getmyassigninform(userId,page,limit).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CommentBean>() {
                    @Override
                    public void accept(CommentBean commentBean) throws Exception {
                        mView.getmyassigninformSuccess(commentBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getmyassigninformError(throwable);
                    }
                });
    }

    @Override
    public void getmycommentinform(int userId, int page, int limit) {
        if (!isViewAttached()){
            return;
        }
        model.getmycommentinform(userId,page,limit).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CommentBean>() {
                    @Override
                    public void accept(CommentBean commentBean) throws Exception {
                        mView.getmycommentinformSuccess(commentBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getmycommentinformError(throwable);
                    }
                });
    }

    @Override
    public void savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid) {
        if (!isViewAttached()){
            return;
        }
        // The arguments are forwarded in the order the model declares them, userId through pid.
        // Swapping two of the int arguments would still compile but would send the wrong values.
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
