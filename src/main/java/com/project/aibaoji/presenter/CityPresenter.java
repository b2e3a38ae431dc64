/*
 * Fetches the cities for one province id and hands the CityBean, or the error, to the attached
 * view; it does nothing when no view is attached. The request goes through CityModel,
 * RxScheduler.Flo_io_main and the view's bindAutoDispose converter.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.CityBean;
import com.project.aibaoji.contract.CityContract;
import com.project.aibaoji.model.CityModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class CityPresenter extends BasePresenter<CityContract.View> implements CityContract.Presenter{
    /**
     * Set once in the constructor; every request uses it.
     */
    private CityContract.Model model;
    public CityPresenter() {
        model = new CityModel();
    }
    @Override
    public void getcity(int provinceId) {
        if (!isViewAttached()) {
            return;
        }
        // provinceId is an int here and goes to the model unchanged.
        model.getcity(provinceId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Exception {
                        mView.getcitySuccess(cityBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getcityError(throwable);
                    }
                });
    }
}
