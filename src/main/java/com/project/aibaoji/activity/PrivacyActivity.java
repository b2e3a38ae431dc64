/*
 * Shows two privacy switches and keeps them in step with the server. initView reads the stored
 * login, fetches the profile and attaches the switch listeners. getuserinfoSuccess turns each
 * switch on when its flag is nonzero. A toggle sends 1 or 0 with the key "commentNote" or "assign"
 * through updateuserprivacy. A failed call or a reply other than 200 shows a dialog and fetches
 * the profile again.
 */
package com.project.aibaoji.activity;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.PrivacyContract;
import com.project.aibaoji.presenter.PrivacyPresenter;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;

public class PrivacyActivity extends BaseMvpActivity<PrivacyPresenter> implements PrivacyContract.View {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.switch_pinglun)
    Switch switch_pinglun;
    @BindView(R.id.switch_guanzhu)
    Switch switch_guanzhu;

    private LoginUserCode bean;

    public boolean isLiu_main = false;
    public int safeTop = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initView() {
        // The presenter must be attached before the fetch below and before any listener can fire.
        mPresenter = new PrivacyPresenter();
        mPresenter.attachView(this);

        isLiu_main = isLiu;
        safeTop = safeInsetTop;

        // Same title offset as the profile screen: the top safe inset plus dp_20.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        params.topMargin = safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params);

        // bean is set only when a login is stored under "user"; the fetch and each toggle read its
        // user id.
        if (SPUtil.contains(this,"user")){
            String userinfo = (String) SPUtil.get(this,"user","");
            bean = new Gson().fromJson(userinfo,LoginUserCode.class);
        }

        mPresenter.getuserinfo(bean.getData().getUserId());

        // Every change of this switch is sent, with 1 for on and 0 for off.
        switch_pinglun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.updateuserprivacy(bean.getData().getUserId(),isChecked?1:0,"commentNote");
            }
        });

        switch_guanzhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.updateuserprivacy(bean.getData().getUserId(),isChecked?1:0,"assign");
            }
        });

    }



    @Override
    public void getgetuserinfoError(Throwable e) {

    }

    @Override
    public void getuserinfoSuccess(UserMsg bean) {
        if (bean.getStatus()==200){
            // Any nonzero flag counts as on.
            if (bean.getData().getCommentNote()==0){
                switch_pinglun.setChecked(false);
            }else{
                switch_pinglun.setChecked(true);
            }

            if (bean.getData().getAssign()==0){
                switch_guanzhu.setChecked(false);
            }else{
                switch_guanzhu.setChecked(true);
            }

        }
    }

    @Override
    public void updateuserprivacyError(Throwable e) {
        // Shows the switches as the server keeps them again.
        ShowDialog.singleDialog(this, "提示", "设置失败", "确定");
        mPresenter.getuserinfo(bean.getData().getUserId());
    }

    /**
     * The result is logged; a refusal is shown and the switches are reloaded from the server.
     */
    @Override
    public void updateuserprivacySuccess(PrivacyBean bean) {
        if (bean.getStatus()==200){
            Log.d("PrivacyActivity",bean.getMsg());

        }else{
            Log.d("PrivacyActivity",bean.getMsg());
            ShowDialog.singleDialog(this, "提示", bean.getMsg(), "确定");
            // this.bean is the stored login; the parameter bean here is the server reply.
            mPresenter.getuserinfo(this.bean.getData().getUserId());
        }
    }

    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }



}
