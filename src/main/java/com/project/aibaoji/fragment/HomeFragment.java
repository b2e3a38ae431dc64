/*
 * Shows the home screen: a horizontal strip of notes from followed users above a two-column grid
 * of recommended notes, filtered by note-type tabs, with both lists fed by HomeFragmentPresenter.
 * initView sets up the lists and the pull-to-refresh layout, asks for the note types and, when a
 * user is saved, for the first follow page. getnotetypeallSuccess then builds the tabs and asks
 * for the first recommended page of the first type. Each list keeps its own page, page count and
 * mode flag (1 replaces, 2 appends), and the success and error callbacks read these to rebuild or
 * extend that list. The collapsing header is set to zero height when no user is saved or the strip
 * comes back empty, and the strip reloads from page 1 whenever the fragment becomes visible.
 */
package com.project.aibaoji.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.project.aibaoji.MainActivity;
import com.project.aibaoji.R;
import com.project.aibaoji.activity.ExploreActivity;
import com.project.aibaoji.activity.NoteDetailActivity;
import com.project.aibaoji.adapter.HomeListAdapter;
import com.project.aibaoji.adapter.HomefollowAdapter;
import com.project.aibaoji.base.BaseMvpFragment;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.NoteTab;
import com.project.aibaoji.contract.HomeFragmentContract;
import com.project.aibaoji.presenter.HomeFragmentPresenter;
import com.project.aibaoji.util.HorizontalItemDecoration;
import com.project.aibaoji.util.OnLoadMoreListener;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.SpaceItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Receives every presenter callback declared by the contract's View and handles the explore
 * entry's click itself.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPresenter> implements HomeFragmentContract.View,View.OnClickListener {

    @BindView(R.id.linearlayout_home_explore)
    LinearLayout linearlayout_home_explore;
    @BindView(R.id.tv_todayNum)
    TextView tv_todayNum;
    @BindView(R.id.relative_home_explore)
    RelativeLayout relative_home_explore;
    @BindView(R.id.linear_follow)
    LinearLayout linear_follow;
    @BindView(R.id.recyclerview_follow)
    RecyclerView recyclerview_follow;
    /**
     * A new instance is made on each mode-1 follow response; mode-2 responses only notify the
     * current one.
     */
    private HomefollowAdapter homefollowAdapter;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recycler_home)
    RecyclerView recycler_home;

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    private HomeListAdapter homeListAdapter;
    //登录之后的bean
    private LoginUserCode bean;
    /**
     * Stays 0 when no user is saved and is sent as it stands with every recommendnote request.
     */
    private int userId = 0;
    /**
     * Handed to each new HomeListAdapter; load-more appends here and then notifies that adapter,
     * and grid clicks index into it by position.
     */
    private List<MyNote.Data1> list = new ArrayList<>();

    /**
     * Handed to each new HomefollowAdapter; strip clicks index into it by position.
     */
    private List<MyNote.Data1> followList = new ArrayList<>();

    /**
     * Page number of the recommend grid; followPage is the follow strip's.
     */
    private int page = 1;
    private int followPage = 1;
    /**
     * Page size sent with every request for both lists.
     */
    private int limit = 10;
    /**
     * Taken from the latest recommend response; footer load-more stops requesting once page goes
     * past it. Before any response it is 1, so only page 1 counts as valid.
     */
    private int page_count = 1;
    /**
     * Taken from the latest follow response, before its status is checked; the strip's scroll
     * listener stops requesting past it.
     */
    private int followPage_count = 1;
    //加载更多     上拉刷新
    private int reOrLoad = 1;
    /**
     * Mode for the follow strip, read by getnotebyattentionSuccess: 1 clears followList and builds
     * a new adapter, 2 appends to the current one. It is set just before each request.
     */
    private int followReOrLoad = 1;
    /**
     * Appended in tab order, so the index a tab view carries as its tag picks that tab's type.
     */
    private List<NoteTab.Data> typeIdList = new ArrayList<>();
    /**
     * 0 until the types arrive, so a refresh before then asks for type 0.
     */
    private int typeId = 0;

    private boolean noteattention = true;
    /**
     * Turns true once the type tabs are built; refresh asks for the types again only while it is
     * false.
     */
    private boolean notetype = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView(View view) {

        // Created and attached first, because every request and callback below goes through
        // mPresenter.
        mPresenter = new HomeFragmentPresenter(getActivity());
        mPresenter.attachView(this);
        // A saved login supplies the user id for the recommend requests; with no login the header
        // is collapsed at once.
        if (SPUtil.contains(getActivity(),"user")){
            String user = (String) SPUtil.get(getActivity(),"user","");
            bean = new Gson().fromJson(user,LoginUserCode.class);
            userId = bean.getData().getUserId();
        }else {
            setLayoutHeight0();
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearlayout_home_explore.getLayoutParams();
        // Places the explore row below MainActivity's safeTop inset plus the dp_20 dimension; both
        // casts need a MainActivity host and a LinearLayout parent.
        layoutParams.topMargin = mainActivity.safeTop + (int)(getResources().getDimension(R.dimen.dp_20));
        linearlayout_home_explore.setLayoutParams(layoutParams);
        Calendar c = Calendar.getInstance();
        // Shows the day of the month, 1 to 31, from the device clock.
        tv_todayNum.setText(String.valueOf(c.get(Calendar.DATE)));

        relative_home_explore.setOnClickListener(this);
        //关注模块实现
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_follow.setLayoutManager(linearLayoutManager);
        recyclerview_follow.addItemDecoration(new HorizontalItemDecoration((int) getResources().getDimension(R.dimen.dp_3),getActivity()));
        // The project's OnLoadMoreListener from util is set as the strip's scroll listener; each
        // call marks the next follow response as an append.
        recyclerview_follow.setOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                followReOrLoad = 2;
                followPage++;
                // Requests only while followPage is within followPage_count. With a count of 3,
                // only pages 2 and 3 are fetched.
                if (followPage <=followPage_count){
                    mPresenter.getnotebyattention(bean.getData().getUserId(), followPage, limit);
                }
            }
        });

        //推荐模块实现
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Two columns, matching the span count of the grid layout manager.
        recycler_home.addItemDecoration(new SpaceItemDecoration((int)getResources().getDimension(R.dimen.dp_5),2));
        recycler_home.setLayoutManager(gridLayoutManager);
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh resets both lists to page 1 in replace mode and reloads the grid for the
        // tab that is current.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reOrLoad = 1;
                followReOrLoad = 1;
                page = 1;
                followPage = 1;
                mPresenter.recommendnote(typeId, page, limit, "", userId);
                // The tabs come again if the note types have not come yet.
                if (!notetype) mPresenter.getnotetypeall();
                if (SPUtil.contains(getActivity(),"user")){
                    // Reads the login again, so the strip follows whichever user is saved now.
                    bean = new Gson().fromJson((String) SPUtil.get(getActivity(),"user",""),LoginUserCode.class);
                    mPresenter.getnotebyattention(bean.getData().getUserId(), followPage, limit);
                }
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                reOrLoad = 2;
                page++;
                // With page_count 3 and page 3 shown, page becomes 4, no request is made and the
                // footer is closed at once.
                if (page <= page_count) {
                    mPresenter.recommendnote(typeId, page, limit, "", userId);
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        Log.d("HomeFragment","initView");
        // Recommended notes are first requested from getnotetypeallSuccess, once the first type id
        // is known (a view made again starts over at page 1).
        page = 1;
        reOrLoad = 1;
        mPresenter.getnotetypeall();
        if (SPUtil.contains(getActivity(),"user")){
            // The follow request is sent with page, which was just set to 1.
            mPresenter.getnotebyattention(bean.getData().getUserId(), page, limit);
        }

    }

    @Override
    public void getnotetypeallSuccess(NoteTab notetype) {
        Log.d("HomeFragment","getnotetypeallSuccess");
        // On a non-200 status no tabs are added and no grid page is asked for, yet tabClick still
        // runs over any tabs already there.
        if (notetype.getStatus() == 200) {
            for (int i = 0; i <notetype.getData().size(); i++) {
                TabLayout.Tab tab = tablayout.newTab();
                // The tag holds the tab's index; tabClick tags the tab's view with the same index.
                tab.setTag(i);
                tab.setText(notetype.getData().get(i).getTitle());
                tablayout.addTab(tab);
            }
            // Appended in the same order as the tabs were added, so index i of both refers to the
            // same type.
            typeIdList.addAll(notetype.getData());
            typeId = notetype.getData().get(0).getTypeId();
            // The first type becomes the current filter; page is 1 here when the request comes
            // from initView.
            mPresenter.recommendnote(notetype.getData().get(0).getTypeId(), page, limit, "", userId);
            // this. is needed because the parameter has the same name as the field.
            this.notetype = true;
        }
        tabClick();
    }

    /**
     * Puts a click handler on each tab's own view, which is read through reflection. A click
     * collapses the app bar and reloads page 1 of the grid for that tab's type in replace mode.
     */
    private void tabClick() {

        //tablayout设置onclick
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab == null) {
                // Ends the whole loop, so the tabs after it get no handler.
                return;
            }
            Class c = tab.getClass();
            try {
                // Looks up the Tab class's field named view by reflection; if it is missing or
                // cannot be read, the exception is printed and that tab gets no handler.
                Field field = c.getDeclaredField("view");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(Integer.valueOf(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // The index comes from the tag set on the view just above, so it matches a
                        // position in typeIdList.
                        int ti = (int) view.getTag();
                        appbarlayout.setExpanded(false, true);
                        typeId = typeIdList.get(ti).getTypeId();
                        reOrLoad = 1;
                        page = 1;
                        mPresenter.recommendnote(typeId, page, limit, "", userId);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Nothing is changed here; notetype stays false, so the next refresh asks for the types again.
     */
    @Override
    public void getnotetypeallError(Throwable throwable) {

    }
    /**
     * Mode 1 refills the strip, builds a new adapter and ends the refresh. Mode 2 appends the page to
     * the list and ends the load-more. Any non-200 status collapses the header.
     */
    @Override
    public void getnotebyattentionSuccess(MyNote myNote) {
        // Stored before the status is checked, so a non-200 reply also updates it.
        followPage_count = myNote.getData().getPage_count();
        if (followReOrLoad == 1){
            if (myNote.getStatus() == 200) {
                if (followList.size() != 0) {
                    followList.clear();
                }
                followList.addAll(myNote.getData().getData());
                // An empty first page collapses the header, and any items expand it to wrap its
                // content.
                if (followList.size() == 0){
                    setLayoutHeight0();
                }else {
                    setLayoutHeightWRAP();
                }
                Log.d("HomeFragment", "followList.size():" + followList.size());
                // A new adapter and click listener are attached on every replace, so later appends
                // notify this newest adapter.
                homefollowAdapter = new HomefollowAdapter(getActivity(), followList);
                recyclerview_follow.setAdapter(homefollowAdapter);
                smartrefreshlayout.finishRefresh();
                homefollowAdapter.setOnItemClickListerer(new HomefollowAdapter.HomeItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
                        // The clicked position indexes followList, the list given to the adapter.
                        intent.putExtra("userId", followList.get(position).getUserId());
                        intent.putExtra("noteId", followList.get(position).getNoteId());
                        startActivity(intent);
                    }
                });

            }
            else{
                setLayoutHeight0();
                smartrefreshlayout.finishRefresh();
            }
        }else {
            if (myNote.getStatus() == 200) {
                // Appends without clearing, so page 2 of 10 items brings followList from 10 to 20.
                for (int i = 0; i < myNote.getData().getData().size(); i++) {
                    followList.add(myNote.getData().getData().get(i));
                }
                homefollowAdapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            } else {
                // A non-200 append also collapses the header.
                setLayoutHeight0();
                smartrefreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getnotebyattentionError(Throwable throwable) {
        // A failed append undoes its page step, so the next scroll asks for the same page again; a
        // failed replace has no step to undo.
        if (followReOrLoad == 2) followPage--;
    }

    @Override
    public void recommendnoteSuccess(MyNote myNote) {
        Log.d("HomeFragment","recommendnote");
        // Stored before the status is checked, as with the follow strip.
        page_count = myNote.getData().getPage_count();
        if (reOrLoad == 1) {
            if (myNote.getStatus() == 200) {
                if (list.size() != 0) {
                    list.clear();
                }
                list.addAll(myNote.getData().getData());
                // Each replace builds a new adapter over list and attaches a new click listener to
                // it.
                homeListAdapter = new HomeListAdapter(getActivity(), list);
                recycler_home.setAdapter(homeListAdapter);
                smartrefreshlayout.finishRefresh();
                homeListAdapter.setOnItemClickListerer(new HomeListAdapter.HomeItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
                        intent.putExtra("userId", list.get(position).getUserId());
                        intent.putExtra("noteId", list.get(position).getNoteId());
                        startActivity(intent);
                    }
                });
            }
            else {
                // A non-200 replace keeps the grid that is already shown and only ends the
                // refresh.
                smartrefreshlayout.finishRefresh();
            }
        } else {
            if (myNote.getStatus() == 200) {
                // Appends the page's items to list, after which the adapter is notified.
                for (int i = 0; i < myNote.getData().getData().size(); i++) {
                    list.add(myNote.getData().getData().get(i));
                }
                homeListAdapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            } else {
                smartrefreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void recommendnoteError(Throwable throwable) {
        // Both are ended because either gesture may be pending. For a failed load-more, page goes
        // back, e.g. a failed page 3 returns to 2, so the next load-more asks for 3 again.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        if (reOrLoad == 2) page--;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_home_explore){
            Intent intent = new Intent(getActivity(), ExploreActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Lets the collapsing header take its content height; the cast needs a LinearLayout parent.
     */
    private void setLayoutHeightWRAP(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        collapsingToolbarLayout.setLayoutParams(params);
    }
    /**
     * Hides the collapsing header by setting its height to 0.
     */
    private void setLayoutHeight0(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.height = 0;
        collapsingToolbarLayout.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 默认首次创建的view加载
        onShowChanged(isVisible());
    }

    /**
     * Called from onResume with isVisible(). When the fragment is shown and a user is saved, it
     * refreshes bean and reloads the strip from page 1 in replace mode; with no user it collapses
     * the header.
     */
    private void onShowChanged(boolean isVisibleToUser) {

        Log.d("HomeFragment","isVisible:" + isVisibleToUser);
        if (isVisibleToUser) {
            if (SPUtil.contains(getActivity(),"user")){
                followPage = 1;
                followReOrLoad = 1;
                String user = (String) SPUtil.get(getActivity(),"user","");
                bean = new Gson().fromJson(user,LoginUserCode.class);
                mPresenter.getnotebyattention(bean.getData().getUserId(), followPage, limit);
            }else {
                setLayoutHeight0();
            }
        }
    }

    /**
     * Show and hide transactions do not pass through onResume, so visibility is handled here.
     * Like onShowChanged, the strip starts again at page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("HomeFragment","hidden:" + hidden);
        if (!hidden) {
            if (SPUtil.contains(getActivity(),"user")){
                followPage = 1;
                followReOrLoad = 1;
                String user = (String) SPUtil.get(getActivity(),"user","");
                // The login is read into a local here, so bean keeps its earlier value.
                LoginUserCode code = new Gson().fromJson(user,LoginUserCode.class);
                mPresenter.getnotebyattention(code.getData().getUserId(), followPage, limit);
            }else {
                setLayoutHeight0();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
