/*
 * Sets up the notification screen. initView attaches a NoticePresenter and moves the title bar
 * below the top safe inset plus the dp_20 dimension. It then restores the logged-in user from the
 * JSON stored under the "user" preference key. The back button only closes the screen.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.contract.NoticeContract;
import com.project.aibaoji.presenter.NoticePresenter;
import com.project.aibaoji.util.SPUtil;

/**
 * 消息通知
 * */

public class NoticeActivity extends BaseMvpActivity<NoticePresenter> implements NoticeContract.View {

    public boolean isLiu_main = false;
    public int safeTop = 0;

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Parsed from the stored JSON string in initView; it stays null when no "user" entry exists.
     */
    private LoginUserCode userBean;    //用户信息

    private int page = 1;
    private int limit = 20;
    private int page_count = 1;
    private int reOrLoad = 1;



    @Override
    public int getLayoutId() {
        return R.layout.activity_noticemsg;
    }

    @Override
    public void initView() {
        mPresenter = new NoticePresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        params1.topMargin = safeTop + ((int) getResources().getDimension(R.dimen.dp_20));
        relative_title.setLayoutParams(params1);

        // The key is checked first, so without a stored user no parse is attempted and userBean
        // keeps its null value.
        if (SPUtil.contains(NoticeActivity.this,"user")) {
            String userJson = (String) SPUtil.get(NoticeActivity.this,"user","");
            Gson gson = new Gson();
            userBean = gson.fromJson(userJson, LoginUserCode.class);
        }


    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }


}
