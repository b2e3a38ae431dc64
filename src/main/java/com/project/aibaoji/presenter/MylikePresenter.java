/*
 * Fetches one page of like records for a user through MylikeModel and delivers the MyNote result
 * or the error to MylikeContract.View. It uses the same guarded pattern as the other presenters:
 * nothing happens while the view is detached, and otherwise the request subscribes through
 * RxScheduler.Flo_io_main() and the view's bindAutoDispose().
 */
package com.project.aibaoji.presenter;

import android.content.Context;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.contract.MylikeContract;
import com.project.aibaoji.model.MylikeModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class MylikePresenter extends BasePresenter<MylikeContract.View> implements MylikeContract.Presenter {

    MylikeContract.Model model;
    private Context context;
    public MylikePresenter(Context context){
        model=new MylikeModel();
        this.context=context;
    }
    @Override
    public void getmylikerecord(int userId, int pageno, int pagesize) {
        // A detached view turns the call into a no-op with no callback, and paging values are
        // forwarded unchanged.
        if (!isViewAttached()){
            return;
        }
        model.getmylikerecord( userId, pageno, pagesize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<MyNote>() {
                    @Override
                    public void accept(MyNote myNote) throws Exception {
                        mView.getmylikerecordSuccess(myNote);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getmylikerecordError(throwable);
                    }
                });
    }
}
