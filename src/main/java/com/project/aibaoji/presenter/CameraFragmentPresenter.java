/*
 * Types a BasePresenter for CameraFragmentContract's view and presenter and adds no members of its
 * own.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.contract.CameraFragmentContract;

public class CameraFragmentPresenter extends BasePresenter<CameraFragmentContract.View> implements CameraFragmentContract.Presenter {
}
