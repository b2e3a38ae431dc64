/*
 * Runs the network actions of NoteDetailContract and routes each result or error to a matching
 * pair of view callbacks. These actions load a note and a page of its comments, save an attention,
 * post a comment, add or remove a collect or a like, delete a note, and blacklist a note with a
 * reason. Each method returns at once when no view is attached. Otherwise it asks the
 * NoteDetailModel created in the constructor for a stream, applies RxScheduler.Flo_io_main() and
 * the view's bindAutoDispose(), and subscribes. Every write action reports back with a
 * PrivacyBean. Nothing here orders or merges calls, so opposing requests such as savenotelike and
 * deletenotelike can be in flight together.
 */
package com.project.aibaoji.presenter;

import android.util.Log;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.bean.NoteplBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.NoteDetailContract;
import com.project.aibaoji.model.NoteDetailModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class NoteDetailPresenter extends BasePresenter<NoteDetailContract.View> implements NoteDetailContract.Presenter {

    private NoteDetailContract.Model model;
    /**
     * Takes no Context, so this presenter cannot open dialogs the way NewAlbumPresenter does.
     */
    public NoteDetailPresenter(){
        model=new NoteDetailModel();
    }
    /**
     * userId comes before noteId, and the model receives them in that order.
     */
    @Override
    public void getnotedetail(int userId, int noteId) {
        if (!isViewAttached()){
            return;
        }
        model.getnotedetail( userId, noteId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NoteDetailBean>() {
                    @Override
                    public void accept(NoteDetailBean noteDetailBean) throws Exception {
                        mView.getnotedetailSuccess(noteDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    // An error ends the stream, so no success callback follows getnotedetailError
                    // for the same call.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getnotedetailError(throwable);
                    }
                });
    }

    /**
     * The paging arguments come before noteId here, the reverse of the id-first order in the other
     * methods, so callers passing three ints must match this order.
     */
    @Override
    public void getnotecomment(int pageno, int pagesize, int noteId) {
        if (!isViewAttached()){
            return;
        }
        model.getnotecomment( pageno, pagesize, noteId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NoteplBean>() {
                    @Override
                    public void accept(NoteplBean noteplBean) throws Exception {
                        mView.getnotecommentSuccess(noteplBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getnotecommentError(throwable);
                    }
                });
    }

    @Override
    public void saveattention(int userId, int attentionUserId) {
        if (!isViewAttached()){
            return;
        }
        // Logs both ids at debug level under the tag "okhttp===" on every call that passes the
        // attachment check, before the request starts.
        Log.d("okhttp===","userId:"+userId+"---attentionUserId: "+attentionUserId);
        model.saveattention( userId, attentionUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.saveattentionSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.saveattentionError(throwable);
                    }
                });
    }

    /**
     * The reply is only a PrivacyBean, not the stored comment, so nothing in this presenter adds
     * the new comment to a list.
     */
    @Override
    public void savenotecomment(int userId, int noteId, String comment, int grade, int replyUserId, int commentId, int pid) {
        if (!isViewAttached()){
            return;
        }
        // Arguments are forwarded by position. grade, replyUserId, commentId and pid are neither
        // checked nor defaulted here.
        model.savenotecomment( userId, noteId, comment, grade, replyUserId, commentId, pid)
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

    /**
     * Forwards the three ids in this order; nothing here checks how noteUserId relates to noteId.
     */
    @Override
    public void savenotecollect(int userId, int noteId, int noteUserId) {
        if (!isViewAttached()){
            return;
        }
        model.savenotecollect( userId, noteId, noteUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.savenotecollectSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.savenotecollectError(throwable);
                    }
                });
    }

    /**
     * Sends the same three ids as savenotecollect. Nothing here records whether the note is
     * currently collected, so the view decides which of the two methods to call.
     */
    @Override
    public void deletenotecollect(int userId, int noteId, int noteUserId) {
        if (!isViewAttached()){
            return;
        }
        model.deletenotecollect( userId, noteId, noteUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.deletenotecollectSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.deletenotecollectError(throwable);
                    }
                });
    }

    /**
     * Each call that passes the attachment check starts its own request, so two quick calls send
     * two requests.
     */
    @Override
    public void savenotelike(int userId, int noteId, int noteUserId) {
        if (!isViewAttached()){
            return;
        }
        model.savenotelike( userId, noteId, noteUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.savenotelikeSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.savenotelikeError(throwable);
                    }
                });
    }

    /**
     * Reverses a like with the same ids and PrivacyBean reply as savenotelike. Its results go to
     * separate deletenotelike callbacks so the view can tell the two directions apart.
     */
    @Override
    public void deletenotelike(int userId, int noteId, int noteUserId) {
        if (!isViewAttached()){
            return;
        }
        model.deletenotelike( userId, noteId, noteUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.deletenotelikeSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.deletenotelikeError(throwable);
                    }
                });
    }

    /**
     * Identifies the note by noteId alone; no user id is sent from this method.
     */
    @Override
    public void deletenote(int noteId) {
        if (!isViewAttached()){
            return;
        }
        model.deletenote( noteId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.deletenoteSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.deletenoteError(throwable);
                    }
                });
    }

    /**
     * reason is forwarded as given, including empty text, with no check here.
     */
    @Override
    public void savenoteblacklist(int userId, int noteId, String reason) {
        if (!isViewAttached()){
            return;
        }
        model.savenoteblacklist( userId, noteId, reason)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.savenoteblacklistSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.savenoteblacklistError(throwable);
                    }
                });
    }
}
