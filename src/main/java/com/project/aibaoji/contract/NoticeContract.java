/*
 * Declares empty View, Model and Presenter roles with nothing to implement beyond BaseView.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;

public interface NoticeContract {
    interface View extends BaseView {

    }

    interface Model {

    }

    interface Presenter {

    }
}
