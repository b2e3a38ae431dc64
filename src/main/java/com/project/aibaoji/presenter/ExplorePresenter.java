/*
 * Loads a page of hot tags for ExploreContract.View. gethottag passes pagenum and rownum unchanged
 * to an ExploreModel created with the presenter. It runs the stream through
 * RxScheduler.Flo_io_main() and the view's bindAutoDispose(), then delivers each HotExploreBean to
 * gethottagSuccess or the failure to gethottagError.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.HotExploreBean;
import com.project.aibaoji.contract.ExploreContract;
import com.project.aibaoji.model.ExploreModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ExplorePresenter extends BasePresenter<ExploreContract.View> implements ExploreContract.Presenter {

    private ExploreContract.Model model=new ExploreModel();
    @Override
    public void gethottag(int pagenum, int rownum) {
        // When no view is attached the method returns without a request, and the view gets no
        // callback.
        if (!isViewAttached()) return;
        model.gethottag(pagenum,rownum).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<HotExploreBean>() {
            @Override
            public void accept(HotExploreBean hotExploreBean) throws Exception {
                mView.gethottagSuccess(hotExploreBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.gethottagError(throwable);
            }
        });




    }

}
