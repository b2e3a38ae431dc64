/*
 * Fetches one page of attention notices for a user through NewFollowModel and passes the
 * MyFollowBean result or the error to NewFollowContract.View. Unlike several presenters here, it
 * takes no Context.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.contract.NewFollowContract;
import com.project.aibaoji.model.NewFollowModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class NewFollowPresenter extends BasePresenter<NewFollowContract.View> implements NewFollowContract.Presenter {

    private NewFollowContract.Model model;

    public NewFollowPresenter(){
        model=new NewFollowModel();
    }
    @Override
    public void getmyattentioninform(int userId, int pageno, int pagesize) {
        // Returns without a request or any callback when no view is attached; otherwise userId,
        // pageno and pagesize go to the model unchanged.
        if (!isViewAttached()){
            return;
        }
        model.getmyattentioninform( userId, pageno, pagesize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<MyFollowBean>() {
                    @Override
                    public void accept(MyFollowBean myFollowBean) throws Exception {
                        mView.getmyattentioninformSuccess(myFollowBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getmyattentioninformError(throwable);
                    }
                });
    }
}
