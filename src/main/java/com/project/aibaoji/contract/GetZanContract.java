/*
 * Declares the roles for two paged record lists of the user, likes and collections. Both take
 * userId, page and pageSize and both yield ZanBean. Because the bean type is shared, which list a
 * result belongs to is known only from whether it arrives in getmylikeinformSuccess or
 * getmycollectinformSuccess.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.ZanBean;

import io.reactivex.Flowable;

public interface GetZanContract {
    interface View extends BaseView {
        //我喜欢记录展示成功
        void getmylikeinformSuccess(ZanBean bean);

        //我喜欢记录展示失败
        void getmylikeinformError(Throwable e);


        //我收藏记录展示成功
        void getmycollectinformSuccess(ZanBean bean);

        //我收藏记录展示失败
        void getmycollectinformError(Throwable e);
    }

    interface Model {
        //我喜欢记录展示
        Flowable<ZanBean> getmylikeinform(int userId, int page, int pageSize);
        //我收藏记录展示
        Flowable<ZanBean> getmycollectinform(int userId, int page, int pageSize);
    }

    interface Presenter {
        //我喜欢记录展示
        void getmylikeinform(int userId, int page, int pageSize);

        //我收藏记录展示
        void getmycollectinform(int userId, int page, int pageSize);
    }
}
