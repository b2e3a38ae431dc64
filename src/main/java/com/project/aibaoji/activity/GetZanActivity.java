/*
 * Shows one paged list that switches between received likes and received collections, chosen by
 * two tabs. isZan decides which presenter endpoint each refresh, load-more or tab click calls.
 * Both success handlers share one body: replace or append the shared list according to reOrLoad,
 * then pass isZan to the adapter. Tab clicks are caught by reading each Tab's declared "view"
 * field through reflection and giving that view a click listener that resets paging and reloads. A
 * row tap opens the note, and the row's button opens the user's profile.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.GetZanAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.ZanBean;
import com.project.aibaoji.contract.GetZanContract;
import com.project.aibaoji.presenter.GetZanPresenter;
import com.project.aibaoji.util.SPUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 获得的赞页面
 */
public class GetZanActivity extends BaseMvpActivity<GetZanPresenter> implements GetZanContract.View {

    /**
     * Filled directly by GetZanActivity_ViewBinding, so these fields must not be private.
     */
    @BindView(R.id.recyclerview_zan)
    RecyclerView recyclerview_zan;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tablayout_zan)
    TabLayout tablayout_zan;

    public boolean isLiu_main = false;
    public int safeTop=0;
    private LoginUserCode userBean ;//用户对象
    private List<ZanBean.Data.Data1> list = new ArrayList<>();
    private GetZanAdapter adapter;

    /**
     * page, page_count and reOrLoad work as on the follow list. Tab clicks also reset page to 1
     * and reOrLoad to 1.
     */
    private int page =1;
    private int limit=20;
    private int page_count=1;
    private int reOrLoad = 1;//1：下拉刷新   2：加载更多

    /**
     * Passed to the adapter in every successful callback, so the rows take the mode in effect when
     * the response arrives.
     */
    private boolean isZan =true;//二级菜单选择 true为我的赞  false为我的收藏

    @Override
    public int getLayoutId() {
        return R.layout.activity_getzan;
    }

    @Override
    public void initView() {
        mPresenter = new GetZanPresenter(GetZanActivity.this);
        // The presenter is attached before any request below is sent.
        mPresenter.attachView(this);


        isLiu_main = isLiu;
        safeTop =  safeInsetTop;

        // The cast requires a LinearLayout parent. The top margin is the safe inset plus dp_20,
        // e.g. 80 + 60 = 140 px.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        linearLayoutParams.topMargin=safeTop+ (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(linearLayoutParams);

        // A missing "user" key leaves userBean null; the initial load and the tab-click requests
        // check for that.
        if (SPUtil.contains(this, "user")) {
            userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_zan.setLayoutManager(linearLayoutManager);

        // With no item animator, list changes are shown without change animations.
        recyclerview_zan.setItemAnimator(null);


        // The adapter starts in like mode, which matches isZan = true and the getmylikeinform call
        // made at the end of initView.
        adapter = new GetZanAdapter(this,list,isZan);
        recyclerview_zan.setAdapter(adapter);

        adapter.setOnItemClickListerer(new GetZanAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                // The row's userId and noteId are passed to the note detail screen.
                Intent intent=new Intent(GetZanActivity.this, NoteDetailActivity.class);
                intent.putExtra("userId",list.get(position).getUserId());
                intent.putExtra("noteId",list.get(position).getNoteId());
                startActivity(intent);
            }
        });

        adapter.setButtonClickListener(new GetZanAdapter.ButtonClickListener() {
            @Override
            public void onClick(int position) {
                //头像跳转用户信息
                Intent intent = new Intent(GetZanActivity.this,UserMsgActivity.class);
                intent.putExtra("flag",list.get(position).getFlag());
                intent.putExtra("userId",list.get(position).getUserId());
                startActivity(intent);
            }
        });



        //刷新加载刷新控件
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        // A visitor (no stored user) has nothing to reload: the refresh would read a null userBean.
        smartrefreshlayout.setEnableRefresh(userBean != null);

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                reOrLoad = 1;
                // Refresh reloads page 1 of whichever list isZan currently selects.
                if (isZan){//true为我的赞
                    mPresenter.getmylikeinform(userBean.getData().getUserId(), page, limit);
                }else {//我的收藏
                    mPresenter.getmycollectinform(userBean.getData().getUserId(), page, limit);
                }
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                reOrLoad = 2;
                page = page + 1;
                // If page passes page_count, no request is sent. page keeps its increment until a
                // refresh or tab click sets it back to 1.
                if (page<=page_count){
                    if (isZan){//true为我的赞
                        mPresenter.getmylikeinform(userBean.getData().getUserId(), page, limit);
                    }else {//我的收藏
                        mPresenter.getmycollectinform(userBean.getData().getUserId(), page, limit);
                    }
                }else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });


        // Tab order matters: tabClick tags the view of tab 0 as likes, and any other index as
        // collections.
        String[] strings =new String[]{"收到的赞", "收到的收藏"};
        for (int i=0;i<2;i++){
            TabLayout.Tab tab = tablayout_zan.newTab();
            tab.setTag(i);
            tab.setText(strings[i]);
            tablayout_zan.addTab(tab);
        }

        // Must run after the tabs are added, because it walks only the tabs that exist at that
        // point.
        tabClick();

        //接口请求
        if (userBean != null) {
            // The first load is always the likes list, matching the first tab.
            mPresenter.getmylikeinform(userBean.getData().getUserId(), page, limit);
        }
    }

    @Override
    public void getmylikeinformSuccess(ZanBean data) {
        // page_count is taken before the status check, so it reflects the most recent response
        // from either endpoint.
        page_count = data.getData().getPage_count();
        // Replace mode clears and refills the list; append mode adds the page's rows after the
        // existing ones. The matching indicator is finished whatever the status.
        if (reOrLoad == 1){
            if (data.getStatus() == 200) {
                if (!list.isEmpty()){
                    list.clear();
                }
                list.addAll(data.getData().getData());
                adapter.setIsZan(isZan);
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
                adapter.setIsZan(isZan);
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            }else {
                smartrefreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getmylikeinformError(Throwable throwable) {
        // Finishing both indicators stops whichever one is active.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // Rolls back the load-more increment so the same page is requested again: a failed page 3
        // leaves page at 2.
        if (reOrLoad == 2) page--;
    }

    @Override
    public void getmycollectinformSuccess(ZanBean data) {
        // Same handling as getmylikeinformSuccess. page_count and the list are shared, so this
        // response replaces or extends whatever the other tab loaded.
        page_count = data.getData().getPage_count();
        if (reOrLoad == 1){
            if (data.getStatus() == 200) {
                if (!list.isEmpty()){
                    list.clear();
                }
                list.addAll(data.getData().getData());
                adapter.setIsZan(isZan);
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
                adapter.setIsZan(isZan);
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            }else {
                smartrefreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getmycollectinformError(Throwable throwable) {
        // Same recovery as the like-list error: stop both indicators and, in append mode, step
        // page back.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        if (reOrLoad == 2) page--;
    }

    @OnClick({R.id.img_back })
    public void onClick(View v) {
        // Only the back button is bound to this handler; it finishes the activity.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }

    /**
     * tablayout的点击事件监听
     */
    private void tabClick() {
        // Reflection reads the Tab's declared field named "view". A null tab or a null view
        // returns and ends the loop for the remaining tabs. A failed lookup is caught inside the
        // loop, printed, and the next tab is tried.
        for (int i = 0; i < tablayout_zan.getTabCount(); i++) {
            TabLayout.Tab Tab = tablayout_zan.getTabAt(i);
            if (null == Tab) {
                return;
            }
            Class tabClass = Tab.getClass();

            Field tabView = null;
            try {
                tabView = tabClass.getDeclaredField("view");
                tabView.setAccessible(true);

                View view = (View) tabView.get(Tab);

                if (null == view) {
                    return;
                }
                // The view's tag holds the tab index, which the click listener reads back; this is
                // separate from the Tab tag set in initView.
                view.setTag(i);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click resets to page 1 in replace mode and reloads, even on the tab
                        // already shown. Index 0 loads likes, and any other index loads
                        // collections.
                        int tab = (int) v.getTag();
                        page = 1;
                        reOrLoad = 1;
                        switch (tab){
                            case 0://收到的赞
                                isZan = true;
                                // isZan changes even without a stored user, so the adapter mode
                                // follows the tab once data next arrives.
                                if (userBean != null) {
                                    mPresenter.getmylikeinform(userBean.getData().getUserId(), page, limit);
                                }
                                break;
                            default://收到的收藏
                                isZan = false;
                                if (userBean != null) {
                                    mPresenter.getmycollectinform(userBean.getData().getUserId(), page, limit);
                                }
                                break;

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
