/*
 * Fetches recommended notes for ExploreDetailContract.View. recommendnote passes its five
 * arguments unchanged to an ExploreDetailModel that the presenter creates. The returned stream
 * goes through RxScheduler.Flo_io_main() and the view's bindAutoDispose(). Each MyNote then goes
 * to recommendnoteSuccess, and any failure goes to recommendnoteError.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.contract.ExploreDetailContract;
import com.project.aibaoji.model.ExploreDetailModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ExploreDetailPresenter  extends BasePresenter<ExploreDetailContract.View>  implements ExploreDetailContract.Presenter {
    private ExploreDetailContract.Model model = new ExploreDetailModel();
    @Override
    public void recommendnote(int typeid, int pagenum, int rownum, String keyword, int userid) {
        // With no view attached the call returns at once, so no request is made and neither view
        // callback runs.
        if (!isViewAttached()){
            return;
        }
        model.recommendnote(typeid, pagenum, rownum, keyword, userid).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<MyNote>() {
            @Override
            public void accept(MyNote myNote) throws Exception {
                mView.recommendnoteSuccess(myNote);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.recommendnoteError(throwable);
            }
        });
    }

}
