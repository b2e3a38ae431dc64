/*
 * Settings screen with four switches. Three of them mirror per-user flags on the server: they are
 * loaded through getuserinfo, and each change is sent through updateuserprivacy with a field name.
 * The fourth switch only writes the boolean "close" into the local "pushstate" preferences.
 * initView reads the stored user, asks for the server values, attaches the listeners and then
 * restores the local switch. If an update fails, the server values are fetched again.
 */
package com.project.aibaoji.activity;

import android.content.SharedPreferences;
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

public class NewNoticeActivity extends BaseMvpActivity<PrivacyPresenter> implements PrivacyContract.View {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.switch_xiaoxi)
    Switch switch_xiaoxi;
    @BindView(R.id.switch_pinglun)
    Switch switch_pinglun;
    @BindView(R.id.switch_aite)
    Switch switch_aite;
    @BindView(R.id.switch_close)
    Switch switch_close;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    private LoginUserCode bean;

    public boolean isLiu_main = false;
    public int safeTop = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        mPresenter = new PrivacyPresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        params.topMargin = safeTop+ (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params);

        if (SPUtil.contains(this, "user")) {
            bean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }

        // This screen needs a stored "user" entry. bean is used here and in every server-backed
        // listener without a null check.
        mPresenter.getuserinfo(bean.getData().getUserId());

        switch_xiaoxi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked becomes 1 or 0, and the third argument names the server field.
                // Example: turning this switch off sends (userId, 0, "inform").
                mPresenter.updateuserprivacy(bean.getData().getUserId(), isChecked ? 1 : 0, "inform");
            }
        });
        switch_pinglun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.updateuserprivacy(bean.getData().getUserId(), isChecked ? 1 : 0, "commentInform");
            }
        });
        switch_aite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.updateuserprivacy(bean.getData().getUserId(), isChecked ? 1 : 0, "assignInform");
            }
        });
        switch_close.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes to disk at once, before the listener returns.
                SharedPreferences.Editor editor = getSharedPreferences("pushstate", MODE_PRIVATE).edit();
                editor.putBoolean("close", isChecked);
                editor.commit();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("pushstate", MODE_PRIVATE); //私有数据
        // With no stored value, true is used. Because the listener is already attached, a change
        // made by setChecked is written back to the preferences.
        boolean isclose = sharedPreferences.getBoolean("close", true);
        switch_close.setChecked(isclose);
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void getuserinfoSuccess(UserMsg userMsg) {
        // Only a 200 status changes the switches. Any nonzero value counts as on. Once initView
        // has attached the listeners, each setChecked that changes a switch also sends
        // updateuserprivacy with the same value.
        if (userMsg.getStatus() == 200) {
            if (userMsg.getData().getInform() == 0) {
                switch_xiaoxi.setChecked(false);
            } else {
                switch_xiaoxi.setChecked(true);
            }
            if (userMsg.getData().getCommentInform() == 0) {
                switch_pinglun.setChecked(false);
            } else {
                switch_pinglun.setChecked(true);
            }
            if (userMsg.getData().getAssignInform() == 0) {
                switch_aite.setChecked(false);
            } else {
                switch_aite.setChecked(true);
            }
        }
    }

    /**
     * On failure the switches keep whatever state they already had.
     */
    @Override
    public void getgetuserinfoError(Throwable e) {

    }

    @Override
    public void updateuserprivacySuccess(PrivacyBean bean) {
        // Both branches only log the server message, and nothing on screen changes.
        if (bean.getStatus() == 200) {
            Log.d("PrivacyActivity", bean.getMsg());
        } else {
            Log.d("PrivacyActivity", bean.getMsg());
        }
    }

    @Override
    public void updateuserprivacyError(Throwable e) {
        // Shows the switches as the server keeps them again.
        ShowDialog.singleDialog(this, "提示", "设置失败", "确定");
        mPresenter.getuserinfo(bean.getData().getUserId());
    }
}
