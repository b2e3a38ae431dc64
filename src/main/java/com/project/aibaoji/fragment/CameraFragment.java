/*
 * Fragment that inflates fragment_camera, binds one text view and implements the camera contract's
 * View; its initView does nothing, and no presenter is created or attached in this class.
 */
package com.project.aibaoji.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseMvpFragment;
import com.project.aibaoji.contract.CameraFragmentContract;
import com.project.aibaoji.presenter.CameraFragmentPresenter;

public class CameraFragment extends BaseMvpFragment<CameraFragmentPresenter> implements CameraFragmentContract.View{

    @BindView(R.id.text)
    TextView text;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void initView(View view) {
    }
}
