/*
 * Declares the roles for loading a city list by parent region id, delivered to the View as a
 * CityBean or, on failure, a Throwable.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.CityBean;

import io.reactivex.Flowable;

public interface CityContract {
    interface View extends BaseView {
        //市接口调用成功
        void getcitySuccess(CityBean bean);

        //市接口调用失败
        void getcityError(Throwable e);
    }

    interface Model {
        //市接口数据
        Flowable<CityBean> getcity(int parentId);
    }

    interface Presenter {
        //市接口调用
        void getcity(int parentId);
    }
}
