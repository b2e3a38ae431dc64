/*
 * Shows the logged-in user's liked notes in a two-column grid, with pull-to-refresh and paged
 * load-more, and opens a note's detail page on tap. initView attaches the presenter, reads the
 * stored user from preferences, wires the list and refresh callbacks, and then requests page 1.
 * Refresh and load-more both call getmylikerecord. reOrLoad records which of them started the
 * request, so getmylikerecordSuccess knows whether to replace or append to list. The adapter
 * shares that same list. page_count from each response limits further load-more requests.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.MylikeAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.contract.MylikeContract;
import com.project.aibaoji.presenter.MylikePresenter;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.SpaceItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MylikeActivity extends BaseMvpActivity<MylikePresenter> implements MylikeContract.View {
    public boolean isLiu_main = false;
    public int safeTop = 0;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.recyclerview_mylike)
    RecyclerView recyclerview_mylike;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Set only when the "user" key exists, yet every request dereferences it, so this screen needs
     * a stored login.
     */
    private LoginUserCode bean;
    private int page = 1;
    private int limit = 10;
    /**
     * Total page count from the last response. Its starting value of 1 stops load-more at page 2
     * until the first response arrives.
     */
    private int page_count = 1;
    /**
     * 1 means the pending request came from refresh or the first load, 2 means it came from
     * load-more.
     */
    private int reOrLoad = 1;
    /**
     * The adapter is handed this same list, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<MyNote.Data1> list = new ArrayList<>();
    private MylikeAdapter adapter;

    @Override
    public void initView() {
        mPresenter = new MylikePresenter(this);
        mPresenter.attachView(this);

        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The cast requires relative_title to sit in a LinearLayout. The top margin is the safe
        // inset plus dp_20, which keeps the title bar clear of a cutout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        params.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params);

        if (SPUtil.contains(this, "user")) {
            bean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The column count of 2 passed to the spacing decoration matches the grid's span count.
        recyclerview_mylike.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_5), 2));
        recyclerview_mylike.setLayoutManager(gridLayoutManager);

        adapter = new MylikeAdapter(this, list);
        recyclerview_mylike.setAdapter(adapter);

        adapter.setOnItemClickListerer(new MylikeAdapter.LikeItemClickListener() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(MylikeActivity.this, NoteDetailActivity.class);
                // position indexes list, the same list the adapter draws from, so the tapped
                // item's ids are sent to NoteDetailActivity.
                intent.putExtra("userId", list.get(position).getUserId());
                intent.putExtra("noteId", list.get(position).getNoteId());
                startActivity(intent);

            }
        });

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reOrLoad = 1;
                // A refresh always restarts from page 1, so its result replaces the list.
                page = 1;
                mPresenter.getmylikerecord(bean.getData().getUserId(), page, limit);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reOrLoad = 2;
                // page is incremented before the check. For example, with page_count 3 and page 3,
                // page becomes 4, no request is sent, and the footer is closed.
                page++;
                if (page <= page_count) {
                    mPresenter.getmylikerecord(bean.getData().getUserId(), page, limit);
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        // The first load runs with reOrLoad already 1, so its result replaces the empty list.
        mPresenter.getmylikerecord(bean.getData().getUserId(), page, limit);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mylike;
    }

    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void getmylikerecordSuccess(MyNote myNote) {
        // page_count is taken from every response before the status is checked.
        this.page_count = myNote.getData().getPage_count();
        if (reOrLoad == 1) {
            if (myNote.getStatus() == 200) {
                // A refresh drops the old items before adding the new first page.
                if(!list.isEmpty()){
                    list.clear();
                }
                list.addAll(myNote.getData().getData());
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }
        } else {
            if (myNote.getStatus() == 200) {
                // Load-more appends the new page after the items already shown.
                for (int i = 0; i < myNote.getData().getData().size(); i++) {
                    list.add(myNote.getData().getData().get(i));
                }
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            } else {
                smartrefreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getmylikerecordError(Throwable e) {
        // Both are finished because the failed request could have come from either gesture.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // Undoes the increment from load-more. For example, if page 2 fails, page returns to 1 and
        // the next load-more asks for page 2 again.
        if (reOrLoad == 2) page--;
    }


}
