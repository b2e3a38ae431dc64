/*
 * Ties NoticeContract.View to BasePresenter without adding any requests.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.contract.NoticeContract;

public class NoticePresenter extends BasePresenter<NoticeContract.View> implements NoticeContract.Presenter {

}
