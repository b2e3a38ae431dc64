/*
 * Starts the network requests behind MyFragmentContract.View and hands each result to that view:
 * user counts, the user's note list, the collected note list, user info, and saving an attention
 * between two users. Every method takes the same path. It returns at once if no view is attached.
 * Otherwise it asks the MyFragmentModel built in the constructor for a stream, applies
 * RxScheduler.Flo_io_main(), converts it with the view's bindAutoDispose(), and subscribes with
 * one consumer for results and one for errors. The model is the only state the methods share. The
 * requests are independent, so they can be started and can finish in any order.
 */
package com.project.aibaoji.presenter;

import android.content.Context;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.bean.UserNumBean;
import com.project.aibaoji.contract.MyFragmentContract;
import com.project.aibaoji.model.MyFragmentModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class MyFragmentPresenter extends BasePresenter<MyFragmentContract.View> implements MyFragmentContract.Presenter {

    /**
     * Assigned only in the constructor in this class, so every request goes through the same
     * MyFragmentModel instance.
     */
    MyFragmentContract.Model model;
    Context context;
    public MyFragmentPresenter(Context context){
        model=new MyFragmentModel();
        this.context=context;
    }

    /**
     * Takes the user id as a String, while the other methods here take an int, so callers holding
     * one form must convert.
     */
    @Override
    public void getusernum(String userId) {
        // When no view is attached the call is dropped silently: no request is made and neither
        // getusernumSuccess nor getusernumError runs, so a caller must not count on either
        // arriving.
        if (!isViewAttached()){
            return;
        }
        model.getusernum( userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UserNumBean>() {
                    @Override
                    public void accept(UserNumBean userNumBean) throws Exception {
                        mView.getusernumSuccess(userNumBean);
                    }
                }, new Consumer<Throwable>() {
                    // An error ends the stream, so once getusernumError has run no further success
                    // callback follows for this call.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getusernumError(throwable);
                    }
                });
    }

    /**
     * pageno and pagesize reach the model unchanged; no bounds or defaults are applied here.
     */
    @Override
    public void getmynotelist(int userId, int pageno, int pagesize) {
        if (!isViewAttached()){
            return;
        }
        model.getmynotelist( userId, pageno, pagesize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<MyNote>() {
                    @Override
                    public void accept(MyNote myNote) throws Exception {
                        mView.getmynotelistSuccess(myNote);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getmynotelistError(throwable);
                    }
                });
    }

    /**
     * Takes the same paging arguments and returns the same MyNote type as getmynotelist, but
     * routes the result to the collect-all callbacks so the view can tell the two lists apart.
     */
    @Override
    public void getmynotecollectall(int userId, int pageno, int pagesize) {
        if (!isViewAttached()){
            return;
        }
        model.getmynotecollectall( userId, pageno, pagesize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<MyNote>() {
                    @Override
                    public void accept(MyNote note) throws Exception {
                        mView.getmynotecollectallSuccess(note);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getmynotecollectallError(throwable);
                    }
                });
    }

    /**
     * Sends the id as an int, unlike getusernum, and delivers a UserMsg.
     */
    @Override
    public void getuserinfo(int userId) {
        if (!isViewAttached()){
            return;
        }
        model.getuserinfo( userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UserMsg>() {
                    @Override
                    public void accept(UserMsg userInfoBean) throws Exception {
                        mView.getuserinfoSuccess(userInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getuserinfoError(throwable);
                    }
                });
    }

    /**
     * Both ids go to the model in this order, so swapping them sends a different request; the
     * reply is a PrivacyBean.
     */
    @Override
    public void saveattention(int userId, int attentionUserId) {
        if (!isViewAttached()){
            return;
        }
        model.saveattention( userId, attentionUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.saveattentionSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    // The view method called here is saveattentionErroe, so any view
                    // implementation must override that exact name.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                      mView.saveattentionErroe(throwable);
                    }
                });
    }
}
