/*
 * Shows, page by page, the users who follow the logged-in user, with pull-down refresh and pull-up
 * paging through SmartRefreshLayout. refresh() and the load-more listener both call getmyfansall,
 * and reOrLoad records which one asked. getmyfansallSuccess uses it to decide whether to replace
 * list or append to it, and which spinner to close. Tapping a row opens UserMsgActivity, and a
 * follow or unfollow that succeeds calls refresh() to reload from page 1.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.MyFansAdapter;
import com.project.aibaoji.adapter.MyFollowAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.MyFansContract;
import com.project.aibaoji.presenter.MyFansPresenter;
import com.project.aibaoji.util.SPUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝: the users who follow me. The icon follows a fan back (flag 0) or unfollows a mutual
 * one (flag 1); the list then reloads so the icons show the new state.
 */
public class MyFansActivity extends BaseMvpActivity<MyFansPresenter> implements MyFansContract.View {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recyclerview_myfans)
    RecyclerView recyclerview_myfans;

    /**
     * Copies of the base class's isLiu and safeInsetTop, taken in initView.
     */
    public boolean isLiu_main = false;
    public int safeTop = 0;
    private MyFansAdapter adapter;
    /**
     * page is the last page asked for, limit the rows per page, page_count the server's total from
     * the latest reply; page_count starts at 1 so nothing past page 1 loads before the first
     * reply.
     */
    private int page = 1;
    private int limit = 20;
    private int page_count = 1;
    private int reOrLoad = 1;//1：下拉刷新   2：加载更多

    private LoginUserCode userBean;//用户对象
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfans;
    }

    @Override
    public void initView() {
        mPresenter = new MyFansPresenter(MyFansActivity.this);
        mPresenter.attachView(this);

        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        // Title bar sits below the top inset plus dp_20, e.g. 60 px inset + 40 px = 100 px.
        linearLayoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(linearLayoutParams);

        // Reached from the "my" tab, which is shown only while logged in.
        userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);

        recyclerview_myfans.setLayoutManager(new LinearLayoutManager(this));
        // list is handed to the adapter and from then on only cleared and refilled in place, each
        // change followed by notifyDataSetChanged.
        adapter = new MyFansAdapter(this, list);
        recyclerview_myfans.setAdapter(adapter);

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Worked case: with page_count 3 and pages 1 to 3 loaded, the next pull makes page
                // 4, which is past the count, so only the footer is closed and no request goes
                // out.
                reOrLoad = 2;
                page = page + 1;
                if (page <= page_count) {
                    mPresenter.getmyfansall(userBean.getData().getUserId(), page, limit, "");
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListerer(new MyFansAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MyFansActivity.this, UserMsgActivity.class);
                intent.putExtra("flag", list.get(position).getFlag());
                intent.putExtra("userId", list.get(position).getUserId());
                startActivity(intent);
            }
        });
        adapter.setButtonClickListener(new MyFollowAdapter.ButtonClickListener() {
            @Override
            public void onClick(int position) {
                // Any flag other than 0, not just 1, takes the unfollow path.
                if (list.get(position).getFlag() == 0) {
                    mPresenter.saveattention(userBean.getData().getUserId(), list.get(position).getUserId());
                } else {
                    mPresenter.savecancelattention(userBean.getData().getUserId(), list.get(position).getUserId());
                }
            }
        });

        // Loads page 1 as soon as the screen is built; userBean must be set by now since refresh
        // reads its user id.
        refresh();
    }

    private void refresh() {
        // Setting reOrLoad to 1 before the request makes the reply replace list rather than
        // append; page goes back to 1 so later load-more calls continue from page 2.
        reOrLoad = 1;
        page = 1;
        mPresenter.getmyfansall(userBean.getData().getUserId(), page, limit, "");
    }

    @Override
    public void getmyfansallSuccess(MyFollowBean bean) {
        // page_count is taken before the status check, from every reply, refresh or load-more
        // alike.
        page_count = bean.getData().getPage_count();
        if (reOrLoad == 1) {
            if (bean.getStatus() == 200) {
                list.clear();
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
            }
            // The spinner is closed whatever the status, so a non-200 reply leaves the old rows
            // and stops the animation.
            smartrefreshlayout.finishRefresh();
        } else {
            if (bean.getStatus() == 200) {
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
            }
            smartrefreshlayout.finishLoadMore();
        }
    }

    @Override
    public void getmyfansallError(Throwable e) {
        // Which request failed isn't tracked, so both the header and the footer are closed.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
    }

    @Override
    public void saveattentionSuccess(PrivacyBean bean) {
        if (bean.getStatus() == 200) {
            // Reloading from page 1 replaces the whole list, so rows from later pages drop away
            // until paged in again.
            refresh();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void saveattentionError(Throwable e) {

    }

    @Override
    public void savecancelattentionSuccess(PrivacyBean bean) {
        if (bean.getStatus() == 200) {
            refresh();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void savecancelattentionError(Throwable e) {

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
