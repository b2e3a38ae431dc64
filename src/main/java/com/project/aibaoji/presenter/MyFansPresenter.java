/*
 * Loads a MyFollowBean list for MyFansContract.View through getmyfansall, and sends follow and
 * cancel requests through saveattention and savecancelattention. The last two both answer with a
 * PrivacyBean. All three use the MyFansModel built in the constructor and return silently when no
 * view is attached. Each passes the model stream through RxScheduler.Flo_io_main() and the view's
 * bindAutoDispose() before the result or Throwable reaches the matching view callback. Follow and
 * cancel are independent requests, so when both are sent close together their replies can arrive
 * in either order.
 */
package com.project.aibaoji.presenter;

import android.content.Context;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.MyFansContract;
import com.project.aibaoji.model.MyFansModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class MyFansPresenter extends BasePresenter<MyFansContract.View> implements MyFansContract.Presenter {

    private Context context;
    private MyFansContract.Model model;

    /**
     * Builds this presenter's own MyFansModel, so model is set before any request method runs.
     */
    public MyFansPresenter(Context context) {
        this.context = context;
        model = new MyFansModel();
    }

    @Override
    public void getmyfansall(int userid, int pagenum, int rownum, String keyword) {
        if (!isViewAttached()) {
            return;
        }
        // keyword is forwarded as given, null or empty included, and no check happens here.
        model.getmyfansall(userid, pagenum, rownum, keyword).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<MyFollowBean>() {
            @Override
            public void accept(MyFollowBean myFansBean) throws Exception {
                mView.getmyfansallSuccess(myFansBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.getmyfansallError(throwable);
            }
        });
    }

    @Override
    public void saveattention(int userid, int attentionUserId) {
        if (!isViewAttached()) {
            return;
        }
        // userid and attentionUserId are both ints and must stay in this order, because a swap
        // compiles and sends the ids reversed.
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
        // The order is the same as in saveattention, with userid first and attentionUserId second.
        // Both are ints, so a swap still compiles.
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
