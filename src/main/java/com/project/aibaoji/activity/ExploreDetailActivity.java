/*
 * Results screen for one search term: it loads notes matching the incoming "tag" extra into a
 * two-column grid and pages through them with pull-to-refresh and load-more. Every request goes
 * through recommendnote. reOrLoad records whether the reply in recommendnoteSuccess replaces the
 * list (1) or appends to it (2). page_count from the latest reply limits further loading. Pressing
 * search with new text restarts from page 1, and tapping a note opens NoteDetailActivity with its
 * user and note ids.
 */
package com.project.aibaoji.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.ExploreDetailAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.contract.ExploreDetailContract;
import com.project.aibaoji.presenter.ExploreDetailPresenter;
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

public class ExploreDetailActivity extends BaseMvpActivity<ExploreDetailPresenter> implements ExploreDetailContract.View {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    public boolean isLiu_main = false;
    public int safeTop = 0;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_ex)
    EditText et_ex;
    @BindView(R.id.recyclerview_ex)
    RecyclerView recyclerview_ex;
    private LoginUserCode userBean;
    /**
     * page is the last page requested and page_count the total from the latest reply. reOrLoad is
     * 1 for replace and 2 for append. userId stays 0 when no user is stored.
     */
    private int page = 1, limit = 20,page_count=1, reOrLoad=1,userId=0;
    private List<MyNote.Data1> list = new ArrayList<>();
    private ExploreDetailAdapter adapter;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Term from the "tag" extra; only the first request uses it directly, while later requests
     * read the edit box.
     */
    private String exploreTitle="";

    @Override
    public void initView() {

        mPresenter = new ExploreDetailPresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;

        LinearLayout.LayoutParams params_title = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        params_title.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params_title);
        // Without a stored user, userId stays 0 and is still sent with every request.
        if (SPUtil.contains(ExploreDetailActivity.this, "user")){
            userBean = new Gson().fromJson((String) SPUtil.get(ExploreDetailActivity.this,"user",""),LoginUserCode.class);
            userId = userBean.getData().getUserId();
        }
        exploreTitle = getIntent().getStringExtra("tag");

        // Putting the term in the box lets refresh and load-more reuse it from et_ex.
        et_ex.setText(exploreTitle);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        //设置条目的边距
        recyclerview_ex.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_5), 2));
        recyclerview_ex.setLayoutManager(gridLayoutManager);
        adapter = new ExploreDetailAdapter(this,list);
        recyclerview_ex.setAdapter(adapter);
        // Reads list at click time, so position refers to the rows last notified to the adapter.
        adapter.setOnItemClickListerer(new ExploreDetailAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ExploreDetailActivity.this,NoteDetailActivity.class);
                intent.putExtra("userId",list.get(position).getUserId());
                intent.putExtra("noteId",list.get(position).getNoteId());
                startActivity(intent);
            }
        });

        //设置 Header 为经典风格
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        //设置 Footer 为经典风格
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh returns to page 1 in replace mode, using the box's current text.
                reOrLoad = 1;
                page = 1;
                mPresenter.recommendnote(0,page,limit,et_ex.getText().toString(),userId);
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reOrLoad = 2;
                // page is advanced before the check. Example: with page_count 3 and page 3, page
                // becomes 4, which exceeds 3, so no request is sent and the footer just stops;
                // page keeps the advanced value.
                page+=1;
                if (page <= page_count){
                    mPresenter.recommendnote(0,page,limit,et_ex.getText().toString(),userId);
                }else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        et_ex.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i){
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (TextUtils.isEmpty(et_ex.getText().toString())){
                            hideKeyboard();
                        }else {
                            // 新的搜索从第一页开始并替换列表
                            reOrLoad = 1;
                            page = 1;
                            mPresenter.recommendnote(0,page,limit,et_ex.getText().toString(),userId);
                            hideKeyboard();
                        }
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });

        // First load: page 1 in replace mode, using the extra directly.
        mPresenter.recommendnote(0,page,limit,exploreTitle,userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exploredetail;
    }

    @Override
    public void recommendnoteSuccess(MyNote note) {
        // page_count is taken before the status check, so any reply sets the limit that load-more
        // compares against.
        page_count = note.getData().getPage_count();
        // The mode comes from the shared field, so the reply is handled according to the most
        // recently started request.
        if (reOrLoad==1){
            if (note.getStatus() == 200){
                if (!list.isEmpty()){
                    list.clear();
                }
                list.addAll(note.getData().getData());
                adapter.notifyDataSetChanged();
                // The refresh indicator is closed whether or not the status is 200.
                smartrefreshlayout.finishRefresh();
            }else {
                smartrefreshlayout.finishRefresh();
            }
        }else {
            if (note.getStatus() == 200){
                // Appends the new rows in server order after the existing ones.
                for (int i=0;i<note.getData().getData().size();i++){
                    list.add(note.getData().getData().get(i));
                }
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            }else {
                smartrefreshlayout.finishLoadMore();
            }
        }

    }

    @Override
    public void recommendnoteError(Throwable e) {

    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * 主动隐藏软键盘
     */
    public void hideKeyboard() {
        // Clears focus, then asks the input method to hide the keyboard from this box's window.
        et_ex.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_ex.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
