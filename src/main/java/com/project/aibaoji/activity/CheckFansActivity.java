/*
 * Lets the user tick people from their paged fans list and returns the ticked user ids as one
 * '#'-separated string. Pages come from the presenter's getmyfansall. Pull-to-refresh resets to
 * page 1, and load-more asks for the next page while page is within page_count.
 * getmyfansallSuccess reads reOrLoad to replace or append rows, then resizes isCheck to match.
 * Tapping an item flips its tick, and the done button collects the ticked ids into result code 4
 * under the "name" extra.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.CheckFansAdapter;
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
import java.util.Arrays;
import java.util.List;

public class CheckFansActivity extends BaseMvpActivity<MyFansPresenter> implements MyFansContract.View {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.recyclerview_myfans)
    RecyclerView recyclerview_myfans;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private LoginUserCode userBean;
    private CheckFansAdapter adapter;
    /**
     * Rows shared with the adapter; isCheck holds one tick flag per row at the same position.
     */
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();
    public boolean isLiu_main = false;
    public int safeTop = 0;
    /**
     * reOrLoad is 1 for a refresh and 2 for a load-more; page_count comes from each response.
     */
    private int page = 1, limit = 20, page_count = 1, reOrLoad = 1;
    /**
     * Null until the first successful load, then always as long as list.
     */
    private boolean[] isCheck;
    /**
     * Built up in the done handler and returned to the caller.
     */
    private String nameId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkfans;
    }

    @Override
    public void initView() {
        mPresenter = new MyFansPresenter(this);
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The cast requires the title bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        mParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(mParams);
        if (SPUtil.contains(this, "user")) {
            Gson gson = new Gson();
            // userBean stays null without a stored "user"; every getmyfansall call below reads its
            // user id.
            userBean = gson.fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview_myfans.setLayoutManager(manager);
        adapter = new CheckFansAdapter(this, list);
        recyclerview_myfans.setAdapter(adapter);
        adapter.setOnItemClickListerer(new CheckFansAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                // The adapter gets the flag as it was before this tap, and the flag is flipped
                // afterwards.
                adapter.notifyItemChanged(position, isCheck[position]);
                if (isCheck[position]) {
                    isCheck[position] = false;
                } else {
                    isCheck[position] = true;
                }
            }
        });
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reOrLoad = 1;
                page = 1;
                mPresenter.getmyfansall(userBean.getData().getUserId(), page, limit, "");
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reOrLoad = 2;
                // page is raised before the check. With page_count 2, a load-more from page 2 asks
                // for page 3, which is more than 2, so it only stops the footer.
                page++;
                if (page <= page_count) {
                    mPresenter.getmyfansall(userBean.getData().getUserId(), page, limit, "");
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });
        mPresenter.getmyfansall(userBean.getData().getUserId(), page, limit, "");
    }

    @Override
    public void getmyfansallSuccess(MyFollowBean bean) {
        // page_count is taken from every response, even when the status is not 200.
        page_count = bean.getData().getPage_count();
        if (reOrLoad == 1) {
            if (bean.getStatus() == 200) {
                list.clear();
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }
        } else {
            if (bean.getStatus() == 200) {
                // Load-more appends the new page after the existing rows.
                for (int i = 0; i < bean.getData().getData().size(); i++) {
                    list.add(bean.getData().getData().get(i));
                }
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            } else {
                smartrefreshlayout.finishLoadMore();
            }
        }
        // A refresh starts with none ticked; a load-more keeps the ticks made on earlier pages.
        isCheck = reOrLoad == 2 ? Arrays.copyOf(isCheck, list.size()) : new boolean[list.size()];
    }

    @Override
    public void getmyfansallError(Throwable e) {
        // Both indicators are stopped because the request type is not checked here.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // A failed load-more undoes the page increment so that the next attempt asks for the same
        // page.
        if (reOrLoad == 2) page--;
    }

    @Override
    public void saveattentionSuccess(PrivacyBean bean) {
    }

    @Override
    public void saveattentionError(Throwable e) {

    }

    @Override
    public void savecancelattentionSuccess(PrivacyBean bean) {

    }

    @Override
    public void savecancelattentionError(Throwable e) {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_done:
                // Each ticked row's id is followed by '#'; ticking ids 7 and 9 gives "7#9#".
                for (int i = 0; i < list.size(); i++) {
                    if (isCheck[i]) {
                        nameId += list.get(i).getUserId() + "#";
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("name", nameId);
                // The caller receives result code 4 with the ids in the "name" extra.
                setResult(4, intent);
                finish();
                break;
        }
    }
}
