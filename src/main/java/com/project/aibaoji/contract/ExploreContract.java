/*
 * Declares the roles for loading one page of hot tags as a HotExploreBean. The Presenter and the
 * Model take the same page and pageSize arguments in the same order.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.HotExploreBean;

import io.reactivex.Flowable;

public interface ExploreContract {
    interface View extends BaseView {
        //热门标签展示成功
        void gethottagSuccess(HotExploreBean bean);

        //热门标签展示失败
        void gethottagError(Throwable e);

    }

    interface Model {
        //热门标签展示
        Flowable<HotExploreBean> gethottag(int page, int pageSize);
    }

    interface Presenter {
        //热门标签展示
        void gethottag(int page, int pageSize);
    }
}
