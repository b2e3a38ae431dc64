/*
 * A user picker that lists the current user's fans through MyFansPresenter.getmyfansall, 20 per
 * page. The IME "go" action searches by keyword, pull-to-refresh reloads without a keyword, and
 * load-more fetches the next page until page_count is reached. getmyfansallSuccess uses reOrLoad,
 * set by whichever listener made the request, to either replace or append the list. Tapping an
 * entry returns its nickname with result code 31 and closes the screen.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.project.aibaoji.adapter.AtAdapter;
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
 * Only the getmyfansall callbacks act; the attention callbacks are empty.
 */
public class AtActivity extends BaseMvpActivity<MyFansPresenter> implements MyFansContract.View {

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.recyclerview_myfans)
    RecyclerView recyclerview_myfans;
    @BindView(R.id.et_at)
    EditText et_at;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    public boolean isLiu_main=false;
    public int safeTop=0;
    private LoginUserCode userBean;
    /**
     * page is the last requested page, page_count comes from the latest response, and reOrLoad is
     * 1 to replace the list or 2 to append to it.
     */
    private int page=1;
    private int limit=20;
    private int page_count=1;
    private int reOrLoad=1;
    /** The keyword of the last search, which load-more pages on with; a refresh drops it. */
    private String keyword="";

    private List<MyFollowBean.Data.Data1> list=new ArrayList<>();
    private AtAdapter adapter;

    @Override
    public void initView() {
        mPresenter = new MyFansPresenter(this);
        mPresenter.attachView(this);

        isLiu_main=isLiu;
        safeTop=safeInsetTop;

        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        ll.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(ll);

        if(SPUtil.contains(this,"user")){
            String userJson=(String) SPUtil.get(this,"user","");
            Gson gson=new Gson();
            userBean=gson.fromJson(userJson, LoginUserCode.class);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview_myfans.setLayoutManager(layoutManager);
        adapter = new AtAdapter(this, list);
        recyclerview_myfans.setAdapter(adapter);
        // The chosen nickname goes back under "name" with result code 31, and the result is set
        // before finish.
        adapter.setOnItemClickListerer(new AtAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("name",list.get(position).getNickname());
                setResult(31, intent);
                finish();
            }
        });

        et_at.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId ==  EditorInfo.IME_ACTION_GO) {
                    // A search starts over at page 1 in replace mode.
                    reOrLoad=1;
                    page=1;
                    keyword=et_at.getText().toString();
                    // 调用接口
                    mPresenter.getmyfansall(userBean.getData().getUserId(),page, limit,keyword);
                    // The keyword is read before hideKeyboard clears the field.
                    hideKeyboard();
                }
                return false;
            }
        });

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reOrLoad=1;
                page=1;
                // Refresh sends an empty keyword, unlike the search action and the load-more after it.
                keyword="";
                mPresenter.getmyfansall(userBean.getData().getUserId(),page, limit,"");
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is bumped before checking. With page 3 of page_count 3 it becomes 4, so
                // no request is sent and the footer simply stops.
                reOrLoad=2;
                page=page+1;
                if(page<=page_count){
                    mPresenter.getmyfansall(userBean.getData().getUserId(),page, limit,keyword);
                }else{
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        // The first load runs with no keyword.
        mPresenter.getmyfansall(userBean.getData().getUserId(),page, limit,"");

    }

    @Override
    public void getmyfansallSuccess(MyFollowBean bean) {

        // page_count is read before the status check, so any response updates it.
        page_count=bean.getData().getPage_count();
        if(reOrLoad==1) {

            if (bean.getStatus() == 200) {
                if(!list.isEmpty()){
                    list.clear();
                }
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }

        }else{

            if(bean.getStatus()==200){
                // Load-more appends the new page after the existing entries.
                for (int i=0;i<bean.getData().getData().size();i++){
                    list.add(bean.getData().getData().get(i));
                }
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            }else{
                smartrefreshlayout.finishLoadMore();
            }

        }


    }

    @Override
    public void getmyfansallError(Throwable e) {
        // Both indicators are stopped because the failing request may be either kind. A failed
        // load-more steps page back, so page 3 returns to 2 and the next load-more asks for 3
        // again.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        if(reOrLoad==2) page--;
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_at;
    }


    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Unlike on the comments screen, the field stays visible; only its text and focus are
        // cleared.
        et_at.clearFocus();
        et_at.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_at.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the visible search field closes the keyboard and is still dispatched
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            if(et_at.getVisibility() == View.VISIBLE && !isTouchPointInView(et_at, x, y)){
                //触摸点不在EditText上时隐藏键盘
                hideKeyboard();
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断当前触摸点是否在点击view范围内
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        // Hit test in raw coordinates with edges included; a 1080 by 100 field at top 200 contains
        // y from 200 to 300.
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }
}
