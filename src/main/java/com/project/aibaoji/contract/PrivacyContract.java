/*
 * Declares the MVP contract for loading a user's info and changing one privacy setting given as a
 * value and a flag. Each Presenter call has a Model method returning a Flowable and a matching
 * success and error callback on the View.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;

import io.reactivex.Flowable;

public interface PrivacyContract {
    interface View extends BaseView{
        void getuserinfoSuccess(UserMsg msg);
        void getgetuserinfoError(Throwable err);
        public void updateuserprivacySuccess(PrivacyBean bean);
        public void updateuserprivacyError(Throwable err);
    }

    interface Presenter{
        void getuserinfo(int userId);
        public void updateuserprivacy(int userId, int value,String flag);
    }

    interface Model{
        Flowable<UserMsg> getuserinfo(int userId);
        public Flowable<PrivacyBean> updateuserprivacy(int userId, int value,String flag);

    }
}
