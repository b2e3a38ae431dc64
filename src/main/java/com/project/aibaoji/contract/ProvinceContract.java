/*
 * Declares the MVP contract for fetching province data with no arguments; the Model's
 * Flowable<ProvinceBean> result reaches the View's success or error callback.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.ProvinceBean;

import io.reactivex.Flowable;

public interface ProvinceContract {
    interface View extends BaseView{
        void getprovinceSuccess(ProvinceBean bean);
        void getprovinceError(Throwable err);
    }

    interface Presenter{
        void getprovince();
    }

    interface Model{
        Flowable<ProvinceBean> getprovince();
    }
}
