/*
 * Only the Presenter declares a method: login, which takes a phone number and a login code.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;

public interface MainContract {
    interface View extends BaseView {

    }

    interface Model {

    }

    interface Presenter {
        void login(String phone,String loginCode);
    }
}
