/*
 * Shows a paged list of users fetched for the logged-in user, with pull-to-refresh, load-more and
 * a per-row button that calls saveattention. The login record is read as JSON from SPUtil under
 * "user" and parsed with Gson; each request passes its user id. reOrLoad and page are set before
 * each request, and the success and error callbacks read them to decide whether to replace or
 * append to the shared list and which indicator to stop. A successful saveattention reloads the
 * list from page 1.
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
import com.project.aibaoji.adapter.FollowMoreAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.FollowMoreContract;
import com.project.aibaoji.presenter.FollowMorePresenter;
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
 * 更多关注用户页面
 */
public class FollowMoreActivity extends BaseMvpActivity<FollowMorePresenter> implements FollowMoreContract.View {

    /**
     * These fields are filled by FollowMoreActivity_ViewBinding, which writes them directly, so
     * they must not be private.
     */
    @BindView(R.id.recyclerview_more)
    RecyclerView recyclerview_more;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Copies of the base class's isLiu and safeInsetTop, taken in initView; safeTop sets the title
     * bar's top margin.
     */
    public boolean isLiu_main = false;
    public int safeTop=0;
    private FollowMoreAdapter adapter;
    /**
     * Page numbers start at 1. Refresh resets page to 1, and load-more increments it before the
     * bounds check.
     */
    private int page =1;
    private int limit=20;
    /**
     * Total page count from the last response. It starts at 1, so a load-more before any reply
     * moves page to 2, finds 2 > 1 and only closes the footer.
     */
    private int page_count=1;
    private int reOrLoad=1;//1：下拉刷新   2：加载更多

    private LoginUserCode userBean ;//用户对象
    /**
     * The same instance is handed to the adapter and indexed by position in the click listeners,
     * so callbacks change it in place rather than replacing it.
     */
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_followmore;
    }

    @Override
    public void initView() {
        // The presenter must be created and attached before any of the requests issued below.
        mPresenter = new FollowMorePresenter(FollowMoreActivity.this);
        mPresenter.attachView(this);


        isLiu_main = isLiu;
        safeTop =  safeInsetTop;

        // The cast requires relative_title's parent to be a LinearLayout. The margin is the safe
        // inset plus the dp_20 dimension, e.g. 80 px + 60 px = 140 px.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        linearLayoutParams.topMargin=safeTop+ (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(linearLayoutParams);

        // Without a stored "user" key, userBean stays null and the initial request at the end of
        // this method is skipped.
        if (SPUtil.contains(this, "user")) {
            userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_more.setLayoutManager(linearLayoutManager);

        adapter = new FollowMoreAdapter(this, list);
        recyclerview_more.setAdapter(adapter);

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        // A visitor (no stored user) has nothing to reload: the refresh would read a null userBean.
        smartrefreshlayout.setEnableRefresh(userBean != null);

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 in replace mode, so the success callback clears the
                // list before adding.
                reOrLoad=1;
                page=1;
                mPresenter.getnotfrienduser(userBean.getData().getUserId(),page,limit);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                reOrLoad=2;
                page=page+1;
                // If the incremented page passes page_count, no request is sent and the footer is
                // closed. With page_count 3, page goes 3 → 4, no call is made, and page stays 4
                // until the next refresh.
                if (page<=page_count){
                    mPresenter.getnotfrienduser(userBean.getData().getUserId(),page,limit);
                }else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListerer(new FollowMoreAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(FollowMoreActivity.this,UserMsgActivity.class);
                // position indexes the shared list, so flag and userId come from the row that was
                // tapped.
                intent.putExtra("flag",list.get(position).getFlag());
                intent.putExtra("userId",list.get(position).getUserId());
                startActivity(intent);
            }
        });



        adapter.setButtonClickListener(new FollowMoreAdapter.ButtonClickListener() {
            @Override
            public void onClick(int position) {
                // Sends the current user's id and the row's user id; the result arrives in
                // saveattentionSuccess.
                mPresenter.saveattention(userBean.getData().getUserId(), list.get(position).getUserId());
            }
        });

        //接口请求
        if (userBean != null) {
            // page and reOrLoad still hold their initial values (1 and 1), so the first response
            // replaces the empty list.
            mPresenter.getnotfrienduser(userBean.getData().getUserId(),page,limit);
        }
    }

    @Override
    public void getnotfrienduserSuccess(MyFollowBean data) {
        // page_count is read before the status check, so it comes from every response, including
        // those whose status is not 200.
        page_count = data.getData().getPage_count();
        // Replace mode clears and refills the list, and append mode adds the new page's rows after
        // the existing ones. Either way the matching indicator is finished whatever the status, so
        // its spinner stops.
        if (reOrLoad==1){
            if (data.getStatus() == 200) {
                if (!list.isEmpty()){
                    list.clear();
                }
                list.addAll(data.getData().getData());

                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishRefresh();
            }else {
                smartrefreshlayout.finishRefresh();
            }
        }else {
            if (data.getStatus() == 200) {
                for (int i=0;i<data.getData().getData().size();i++){
                    list.add(data.getData().getData().get(i));
                }

                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            }else {
                smartrefreshlayout.finishLoadMore();
            }
        }

    }

    @Override
    public void getnotfrienduserError(Throwable throwable) {
        // Both indicators are finished so that whichever one is running stops.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // Undoes onLoadMore's increment so the next load-more asks for the same page again: a
        // failed page 2 sets page back to 1, and the next pull requests 2.
        if (reOrLoad == 2) page--;
    }

    @Override
    public void saveattentionSuccess(PrivacyBean data) {
        // On status 200 the list reloads from page 1 so it reflects the change; otherwise the
        // server's message is shown as a toast.
        if (data.getStatus()==200){
            reOrLoad=1;
            page=1;
            mPresenter.getnotfrienduser(userBean.getData().getUserId(),page,limit);
        }else {
            Toast.makeText(this,data.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void saveattentionErroe(Throwable throwable) {

    }


    @OnClick({R.id.img_back })
    public void onClick(View v) {
        // Only the back button is routed here; it closes the screen.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }
}
