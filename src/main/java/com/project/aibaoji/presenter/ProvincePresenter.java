/*
 * Loads the province data from ProvinceModel and hands the ProvinceBean or the error to the
 * attached view.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.ProvinceBean;
import com.project.aibaoji.contract.ProvinceContract;
import com.project.aibaoji.model.ProvinceModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ProvincePresenter extends BasePresenter<ProvinceContract.View> implements ProvinceContract.Presenter {
    /**
     * Package-private, set once in the constructor.
     */
    ProvinceContract.Model model;

    public ProvincePresenter(){
        this.model = new ProvinceModel();
    }

    @Override
    public void getprovince() {
        // Without an attached view the call returns at once, so the view gets neither callback.
        if (!isViewAttached()){
            return;
        }
        // The subscription is bound to the view through bindAutoDispose, and its scheduling comes
        // from RxScheduler.
        model.getprovince().compose(RxScheduler.Flo_io_main()).
                as(mView.bindAutoDispose()).subscribe(new Consumer<ProvinceBean>() {
            @Override
            public void accept(ProvinceBean provinceBean) throws Exception {
                mView.getprovinceSuccess(provinceBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.getprovinceError(throwable);
            }
        });
    }
}
