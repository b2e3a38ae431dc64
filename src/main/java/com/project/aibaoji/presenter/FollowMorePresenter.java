/*
 * Requests a paged MyFollowBean list through getnotfrienduser and posts a follow through
 * saveattention, for FollowMoreContract.View. Both methods use the FollowMoreModel built in the
 * constructor and follow the same steps. Each returns early when no view is attached, then calls
 * the model and passes the stream through RxScheduler.Flo_io_main() and the view's
 * bindAutoDispose(). The bean or the Throwable then goes to the matching view callback. The two
 * calls are independent, and neither waits for the other.
 */
package com.project.aibaoji.presenter;

import android.content.Context;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.FollowMoreContract;
import com.project.aibaoji.model.FollowMoreModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class FollowMorePresenter extends BasePresenter<FollowMoreContract.View> implements FollowMoreContract.Presenter {
    private Context context;
    private FollowMoreModel model;

    /**
     * Each presenter builds its own FollowMoreModel here, so model is non-null before any request
     * method can run.
     */
    public FollowMorePresenter(Context context){
        this.context=context;
        model=new FollowMoreModel();
    }
    @Override
    public void getnotfrienduser(int userid, int pagenum, int rownum) {
     // pagenum and rownum are forwarded as given, and no range check happens here.
     if (!isViewAttached()){
         return;
     }
     model.getnotfrienduser(userid,pagenum,rownum).compose(RxScheduler.Flo_io_main())
             .as(mView.bindAutoDispose()).subscribe(new Consumer<MyFollowBean>() {
         @Override
         public void accept(MyFollowBean myFollowBean) throws Exception {
             mView.getnotfrienduserSuccess(myFollowBean);
         }
     }, new Consumer<Throwable>() {
         @Override
         public void accept(Throwable throwable) throws Exception {
             mView.getnotfrienduserError(throwable);
         }
     });
    }

    @Override
    public void saveattention(int userid, int attentionUserId) {
        if (!isViewAttached()){
            return;
        }
        // Both ids are ints, so a swapped pair still compiles. Keep userid first and
        // attentionUserId second, as the model call expects.
        model.saveattention(userid,attentionUserId).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<PrivacyBean>() {
            @Override
            public void accept(PrivacyBean privacyBean) throws Exception {
                mView.saveattentionSuccess(privacyBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.saveattentionErroe(throwable);
            }
        });
    }
}
