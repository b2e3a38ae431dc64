/*
 * Shows a paged list of users the stored account follows, fetched through NewFollowPresenter and
 * loaded into a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh asks for page 1, and
 * load-more asks for the next page. Before each request the reOrLoad flag is set, so the single
 * success callback knows whether to replace the list or add to it. The page count from each
 * response limits load-more. A failed request undoes the page step. Tapping a row opens
 * UserMsgActivity for that user.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.NewFollowAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.contract.NewFollowContract;
import com.project.aibaoji.presenter.NewFollowPresenter;
import com.project.aibaoji.util.SPUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewFollowActivity extends BaseMvpActivity<NewFollowPresenter> implements NewFollowContract.View {

    @BindView(R.id.recyclerview_new)
    RecyclerView recyclerview_new;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    private NewFollowAdapter adapter;
    private LoginUserCode userBean;

    public boolean isLiu_main = false;
    public int safeTop = 0;
    /**
     * page is 1-based and limit is the page size sent with every request; page_count holds the
     * last page count the server reported, and reOrLoad is 1 for a fresh load and 2 for load-more.
     */
    private int page = 1;
    private int limit = 20;
    private int page_count = 1;
    private int reOrLoad = 1;
    /**
     * Passed to NewFollowAdapter and read by position in the row click handler; only
     * getmyattentioninformSuccess fills it.
     */
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_newfollow;
    }

    @Override
    public void initView() {
        mPresenter = new NewFollowPresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The cast requires relative_title's parent to be a LinearLayout; the top margin becomes
        // the safe inset plus dp_20, so the title sits below the display cutout.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        params.topMargin = safeTop+ (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params);

        // userBean stays null when no "user" entry is stored, and the null checks below rely on
        // that.
        if (SPUtil.contains(this, "user")) {
            userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_new.setLayoutManager(layoutManager);
        recyclerview_new.setItemAnimator(null);
        adapter = new NewFollowAdapter(this, list);
        recyclerview_new.setAdapter(adapter);
        adapter.setOnItemClickListerer(new NewFollowAdapter.ItemViewClickListener() {
            @Override
            public void onClick(int postion) {
                Intent userIntent = new Intent(NewFollowActivity.this, UserMsgActivity.class);
                // The flag and userId of the tapped row are passed as extras, read from the list
                // by the adapter-reported position.
                userIntent.putExtra("flag", list.get(postion).getFlag());
                userIntent.putExtra("userId", list.get(postion).getUserId());
                startActivity(userIntent);
            }
        });

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        // A visitor (no stored user) has nothing to reload: the refresh would read a null userBean.
        smartrefreshlayout.setEnableRefresh(userBean != null);

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                reOrLoad = 1;
                mPresenter.getmyattentioninform(userBean.getData().getUserId(), page, limit);
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the check. Example: with page_count 3 and page 3, page
                // becomes 4, which is over 3, so no request is sent and only the footer is
                // stopped.
                reOrLoad = 2;
                page = page + 1;
                if (page <= page_count) {
                    mPresenter.getmyattentioninform(userBean.getData().getUserId(), page, limit);
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        // The first load runs with the field defaults page 1 and reOrLoad 1, so its result
        // replaces the list.
        if (userBean != null) {
            mPresenter.getmyattentioninform(userBean.getData().getUserId(), page, limit);
        }

    }

    @Override
    public void getmyattentioninformSuccess(MyFollowBean bean) {
        // page_count is taken from every response before the status is checked, and that includes
        // responses whose status is not 200.
        page_count = bean.getData().getPage_count();
        // reOrLoad was set by whichever gesture sent the request: 1 clears the list and adds the
        // page, and 2 adds to the end. Each branch stops its own indicator whatever the status.
        if (reOrLoad == 1) {
            if (bean.getStatus() == 200) {
                if (!list.isEmpty()) {
                    list.clear();
                }
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }
        } else {
            if (bean.getStatus() == 200) {
                for (int i = 0; i < bean.getData().getData().size(); i++) {
                    list.add(bean.getData().getData().get(i));
                }
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            } else {
                smartrefreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getmyattentioninformError(Throwable e) {
        // It is not known here which gesture failed, so both indicators are stopped.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // Undoes the load-more step so the same page is asked for again. Example: a failed request
        // for page 2 puts page back to 1, and the next load-more asks for 2 again.
        if (reOrLoad == 2) page--;
    }

    /**
     * Reached through the listener that NewFollowActivity_ViewBinding puts on img_back.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
        }
    }
}
