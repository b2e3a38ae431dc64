/*
 * Declares empty View, Model and Presenter roles; the View has only what BaseView declares.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;

public interface CameraFragmentContract {
    interface View extends BaseView {


    }

    interface Model {

    }

    interface Presenter {

    }
}
