/*
 * Lets the logged-in user delete their account: tapping tv_logout sends the stored user id to
 * LogoutPresenter. Its result comes back to canceluserSuccess or canceluserError, which either
 * close the screen or show a dialog. initView must run first, since it creates the presenter and
 * reads the stored login that the click uses.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.LogoutBean;
import com.project.aibaoji.contract.LogoutContract;
import com.project.aibaoji.presenter.LogoutPresenter;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;

/**
 * 注销账号. On success the stored login is removed and result 10 goes back to OptionActivity,
 * which ends the session.
 */
public class LogoutActivity extends BaseMvpActivity<LogoutPresenter> implements LogoutContract.View {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    /**
     * Copies of the base class's isLiu and safeInsetTop, taken in initView.
     */
    public boolean isLiu_main = false;
    public int safeTop = 0;
    private LoginUserCode userBean;//用户对象

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initView() {
        // The presenter is attached to this view so its canceluser result comes back to the two
        // callbacks below.
        mPresenter = new LogoutPresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        // Pushes the title bar below the top inset: with an inset of 80 px and dp_20 at 40 px, the
        // margin is 120 px.
        layoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        // Options (and so this screen) is reached only while logged in.
        userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
    }

    @Override
    public void canceluserSuccess(LogoutBean bean) {
        // Only status 200 counts as done; any other status keeps the saved login and shows the
        // server's msg in a dialog.
        if (bean.getStatus() == 200) {
            SPUtil.remove(this, "user");
            setResult(10);
            finish();
        } else {
            ShowDialog.singleDialog(LogoutActivity.this, "提示", bean.getMsg(), "确定");
        }
    }

    @Override
    public void canceluserError(Throwable e) {
        // Network or parsing failures get a fixed message; nothing is cleared, so the user can tap
        // again.
        ShowDialog.singleDialog(LogoutActivity.this, "提示", "注销失败，请稍后再试", "确定");
    }

    @OnClick({R.id.img_back, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_logout:
                mPresenter.canceluser(userBean.getData().getUserId());
                break;
        }
    }
}
