/*
 * Shows the users the logged-in user follows, paged through SmartRefreshLayout, plus a second list
 * of suggested users that the server sends in the same reply as attach. refresh() and the
 * load-more listener share getmyattentionall. reOrLoad tells getmyattentionallSuccess whether to
 * replace both lists or append to the followed list only. Unfollowing, following a suggestion, or
 * returning from another screen reloads from page 1, so the icons match the server's current
 * state.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.MyFollowAdapter;
import com.project.aibaoji.adapter.MyFollowAttachAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.MyFollowContract;
import com.project.aibaoji.presenter.MyFollowPresenter;
import com.project.aibaoji.util.MaxRecyclerView;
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
 * 我的关注: the users I follow (tapping the follow icon unfollows), then the users the server
 * suggests in attach (tapping the icon follows). tv_more opens FollowMoreActivity.
 */
public class MyFollowActivity extends BaseMvpActivity<MyFollowPresenter> implements MyFollowContract.View {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.recyclerview_myfollow)
    RecyclerView recyclerview_myfollow;
    @BindView(R.id.recyclerview_attach)
    MaxRecyclerView recyclerview_attach;

    public boolean isLiu_main = false;
    public int safeTop = 0;
    /**
     * adapter shows list and attachAdapter shows attachList; both lists are only changed in place,
     * each change followed by notifyDataSetChanged.
     */
    private MyFollowAdapter adapter;
    private MyFollowAttachAdapter attachAdapter;
    private int page = 1;
    private int limit = 20;
    /**
     * page_count begins at 1 and is reset from each reply, so pulling up before the first reply
     * asks for page 2, finds it past the count and only closes the footer.
     */
    private int page_count = 1;
    private int reOrLoad = 1;//1：下拉刷新   2：加载更多

    private LoginUserCode userBean;//用户对象
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();
    private List<MyFollowBean.Attach> attachList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfollow;
    }

    @Override
    public void initView() {
        mPresenter = new MyFollowPresenter(MyFollowActivity.this);
        mPresenter.attachView(this);

        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        // Title bar top margin is the safe inset plus dp_20, e.g. 50 px + 40 px = 90 px.
        linearLayoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(linearLayoutParams);

        // Reached from the "my" tab, which is shown only while logged in.
        userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);

        recyclerview_myfollow.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyFollowAdapter(this, list);
        recyclerview_myfollow.setAdapter(adapter);

        recyclerview_attach.setLayoutManager(new LinearLayoutManager(this));
        attachAdapter = new MyFollowAttachAdapter(this, attachList);
        recyclerview_attach.setAdapter(attachAdapter);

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
                // With page_count 2 and two pages shown, a pull sets page to 3, skips the request
                // and closes the footer; the earlier rows stay.
                reOrLoad = 2;
                page = page + 1;
                if (page <= page_count) {
                    mPresenter.getmyattentionall(userBean.getData().getUserId(), page, limit);
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListerer(new MyFollowAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                // Rows of the followed list pass their own flag to the user page.
                openUser(list.get(position).getFlag(), list.get(position).getUserId());
            }
        });
        adapter.setButtonClickListener(new MyFollowAdapter.ButtonClickListener() {
            @Override
            public void onClick(int position) {
                // Every tap in the followed list unfollows; there is no flag check as on the fans
                // screen.
                mPresenter.savecancelattention(userBean.getData().getUserId(), list.get(position).getUserId());
            }
        });
        attachAdapter.setOnItemClickListerer(new MyFollowAttachAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                // Suggested users are opened with flag 0, the value used for a user not yet
                // followed.
                openUser(0, attachList.get(position).getUserId());
            }
        });
        attachAdapter.setButtonClickListener(new MyFollowAttachAdapter.ButtonClickListener() {
            @Override
            public void onClick(int position) {
                // Every tap in the suggestions list follows that user.
                mPresenter.saveattention(userBean.getData().getUserId(), attachList.get(position).getUserId());
            }
        });

        refresh();
    }

    private void refresh() {
        // reOrLoad 1 makes the reply replace list and attachList; page returns to 1 so the next
        // pull asks for page 2.
        reOrLoad = 1;
        page = 1;
        mPresenter.getmyattentionall(userBean.getData().getUserId(), page, limit);
    }

    /**
     * Shared by both lists so they open UserMsgActivity with the same extras, flag and userId.
     */
    private void openUser(int flag, int userId) {
        Intent intent = new Intent(MyFollowActivity.this, UserMsgActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * Follows may have changed on the screens opened from here (FollowMore, a user's page).
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // mPresenter is set in initView; the check skips the reload if it is still null when
        // onRestart runs.
        if (mPresenter != null) {
            refresh();
        }
    }

    @Override
    public void getmyattentionallSuccess(MyFollowBean bean) {
        // Read from every reply before the status check, so a load-more reply can change the total
        // too.
        page_count = bean.getData().getPage_count();
        if (reOrLoad == 1) {
            if (bean.getStatus() == 200) {
                list.clear();
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
                attachList.clear();
                // attach may be missing; then the suggestions list is left empty after the clear.
                if (bean.getAttach() != null) {
                    attachList.addAll(bean.getAttach());
                }
                // Suggestions are replaced only on refresh; a load-more reply's attach, if any, is
                // ignored.
                attachAdapter.notifyDataSetChanged();
            }
            // Closed regardless of status, so a non-200 reply keeps the old rows.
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
    public void getmyattentionallError(Throwable e) {
        // Which request failed isn't recorded, so both header and footer are closed.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
    }

    @Override
    public void saveattentionSuccess(PrivacyBean bean) {
        if (bean.getStatus() == 200) {
            // The reload from page 1 drops rows from later pages until they are paged in again.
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
            // A refused unfollow shows the server's msg and leaves the lists as they were.
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void savecancelattentionError(Throwable e) {

    }

    @OnClick({R.id.img_back, R.id.tv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_more:
                // On return, onRestart reloads both lists.
                startActivity(new Intent(this, FollowMoreActivity.class));
                break;
        }
    }
}
