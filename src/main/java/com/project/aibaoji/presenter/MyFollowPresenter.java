/*
 * Loads a paged MyFollowBean list for MyFollowContract.View through getmyattentionall, and sends
 * follow and cancel requests through saveattention and savecancelattention. All three use one
 * MyFollowModel made in the constructor and do nothing while no view is attached. Each passes the
 * model stream through RxScheduler.Flo_io_main() and the view's bindAutoDispose(). Each result or
 * Throwable goes to the callback named after its method, and the two attention callbacks both
 * carry a PrivacyBean. Nothing reloads the list after a follow change, so an updated list needs a
 * new getmyattentionall call.
 */
package com.project.aibaoji.presenter;

import android.content.Context;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.MyFollowContract;
import com.project.aibaoji.model.MyFollowModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class MyFollowPresenter extends BasePresenter<MyFollowContract.View> implements MyFollowContract.Presenter {
    private Context context;
    private MyFollowContract.Model model;

    /**
     * model is set here, one MyFollowModel per presenter, before any request can run.
     */
    public MyFollowPresenter(Context context) {
        this.context = context;
        model = new MyFollowModel();
    }

    @Override
    public void getmyattentionall(int userid, int pagenum, int rownum) {
        if (!isViewAttached()) {
            return;
        }
        // Values go through unchanged in the order userid, pagenum, rownum. All are ints, so the
        // compiler cannot catch a mix-up.
        model.getmyattentionall(userid, pagenum, rownum).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<MyFollowBean>() {
            @Override
            public void accept(MyFollowBean myFollowBean) throws Exception {
                mView.getmyattentionallSuccess(myFollowBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures of the list load and of the two attention calls go to separate error
                // callbacks.
                mView.getmyattentionallError(throwable);
            }
        });
    }

    @Override
    public void saveattention(int userid, int attentionUserId) {
        if (!isViewAttached()) {
            return;
        }
        // userid must come before attentionUserId. A swapped pair still compiles but sends the ids
        // reversed.
        model.saveattention(userid, attentionUserId).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<PrivacyBean>() {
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

    @Override
    public void savecancelattention(int userid, int attentionUserId) {
        if (!isViewAttached()) {
            return;
        }
        // userid stays first and attentionUserId second here too. Both are ints, so a swap
        // compiles unnoticed.
        model.savecancelattention(userid, attentionUserId).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<PrivacyBean>() {
            @Override
            public void accept(PrivacyBean privacyBean) throws Exception {
                mView.savecancelattentionSuccess(privacyBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.savecancelattentionError(throwable);
            }
        });
    }

}
