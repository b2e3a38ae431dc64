/*
 * Search landing screen: it shows a wrapping grid of popular tags fetched through the presenter
 * and a grid of past searches read from SPUtil, and opens ExploreDetailActivity with the chosen
 * text as the "tag" extra. initView lays out the title, wires both grids and the search box, then
 * requests the first hot-tag page. gethottagSuccess refills hotList in place. History is rebuilt
 * from storage in onResume, so it reflects whatever was stored while a detail screen was open. A
 * finger-down outside the search box hides the keyboard.
 */
package com.project.aibaoji.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.ExploreAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.HotExploreBean;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.contract.ExploreContract;
import com.project.aibaoji.presenter.ExplorePresenter;
import com.project.aibaoji.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ExploreActivity extends BaseMvpActivity<ExplorePresenter> implements ExploreContract.View {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    public boolean isLiu_main = false;
    /**
     * Top safe-area inset copied from the base class; it is added to the title's top margin so the
     * title sits below that area.
     */
    public int safeTop = 0;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_ex)
    EditText et_ex;
    @BindView(R.id.img_laji)
    ImageView img_laji;
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;
    @BindView(R.id.recyclerview_hot)
    RecyclerView recyclerview_hot;
    /**
     * Parsed from the stored "user" JSON when that key exists; otherwise it stays null.
     */
    private LoginUserCode userBean;
    /**
     * Paging values sent with the single hot-tag request in initView; nothing here changes them
     * afterwards.
     */
    private int page = 1, limit = 10;
    /**
     * Backing list handed to hotAdapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<HotExploreBean.Data.Data1> hotList = new ArrayList<>();
    /**
     * Stored search strings wrapped in the hot-tag item type, so one adapter class can show both
     * grids; only tagTitle is set on these items.
     */
    private List<HotExploreBean.Data.Data1> historyList = new ArrayList<>();
    private ExploreAdapter historyAdapter, hotAdapter;
    @BindView(R.id.relative_history)
    RelativeLayout relative_history;

    @Override
    public void initView() {
        mPresenter = new ExplorePresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;

        LinearLayout.LayoutParams params_title = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        // The cast requires the title's parent to be a LinearLayout. Example: an inset of 80 px
        // and dp_20 resolving to 60 px give a top margin of 140 px.
        params_title.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params_title);

        // Only reads the user when the key is present, so a missing key never reaches the JSON
        // parser.
        if (SPUtil.contains(ExploreActivity.this, "user")){
            userBean = new Gson().fromJson((String) SPUtil.get(ExploreActivity.this,"user",""),LoginUserCode.class);
        }

        //历史
        FlexboxLayoutManager flexboxLayoutManager_history = new FlexboxLayoutManager(this);
        // Rows wrap onto new lines, items are centred vertically and packed to the start, giving a
        // tag-cloud layout; the hot grid below uses the same settings.
        flexboxLayoutManager_history.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager_history.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager_history.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager_history.setJustifyContent(JustifyContent.FLEX_START);
        recyclerview_history.setLayoutManager(flexboxLayoutManager_history);
        //热门
        FlexboxLayoutManager flexboxLayoutManager_hot = new FlexboxLayoutManager(this);
        flexboxLayoutManager_hot.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager_hot.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager_hot.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager_hot.setJustifyContent(JustifyContent.FLEX_START);
        recyclerview_hot.setLayoutManager(flexboxLayoutManager_hot);

        hotAdapter = new ExploreAdapter(this,hotList);
        recyclerview_hot.setAdapter(hotAdapter);
        // Reads hotList at click time, so position indexes the list as last notified to the
        // adapter.
        hotAdapter.setOnItemClickListerer(new ExploreAdapter.ItemViewClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped tag is passed to SPUtil.save before the detail screen opens, the same
                // as a typed search.
                SPUtil.save(hotList.get(position).getTagTitle(),ExploreActivity.this);
                Intent intent = new Intent(ExploreActivity.this,ExploreDetailActivity.class);
                intent.putExtra("tag",hotList.get(position).getTagTitle());
                startActivity(intent);
            }
        });

        et_ex.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled; any other action returns false at once so the
                // default handling applies.
                switch (i){
                    case EditorInfo.IME_ACTION_SEARCH:
                        // An empty query only dismisses the keyboard, without saving or
                        // navigating.
                        if (TextUtils.isEmpty(et_ex.getText().toString())){
                            hideKeyboard();
                        }else {
                            SPUtil.save(textView.getText().toString(),ExploreActivity.this);
                            hideKeyboard();
                            Intent intent = new Intent(ExploreActivity.this,ExploreDetailActivity.class);
                            intent.putExtra("tag",et_ex.getText().toString());
                            startActivity(intent);
                        }
                        break;
                    default:
                        return false;
                }
                // Returns false even after handling the search, so the default IME behaviour still
                // runs as well.
                return false;
            }
        });
        // Requests page 1 with 10 items; the reply arrives in gethottagSuccess or gethottagError.
        mPresenter.gethottag(page,limit);
    }

    /**
     * Rebuilds the history grid from storage on each resume. When the stored list is empty, both
     * the grid and its header are hidden. Otherwise the list is refilled, a new adapter is
     * attached and both views are shown.
     */
    private void initHistory(){
        List<String> serHistory = SPUtil.getHistoryList(ExploreActivity.this);
        if (!serHistory.isEmpty()){//非空
            recyclerview_history.setVisibility(View.VISIBLE);
            relative_history.setVisibility(View.VISIBLE);
            // historyList outlives each resume, so without this clear the entries would be
            // duplicated on every return to the screen.
            if (!historyList.isEmpty()){
                historyList.clear();
            }
            // Example: stored ["a","b"] becomes two items whose tagTitle is "a" and "b", in that
            // order.
            for (int i=0;i<serHistory.size();i++){
                HotExploreBean.Data.Data1 data1 = new HotExploreBean.Data.Data1();
                data1.setTagTitle(serHistory.get(i));
                historyList.add(data1);
            }

            historyAdapter = new ExploreAdapter(this,historyList);
            recyclerview_history.setAdapter(historyAdapter);
            // History taps open the detail screen directly, without calling SPUtil.save.
            historyAdapter.setOnItemClickListerer(new ExploreAdapter.ItemViewClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(ExploreActivity.this,ExploreDetailActivity.class);
                    intent.putExtra("tag",historyList.get(position).getTagTitle());
                    startActivity(intent);
                }
            });
        }else {
            recyclerview_history.setVisibility(View.GONE);
            relative_history.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore;
    }

    @Override
    public void gethottagSuccess(HotExploreBean bean) {
        // Any status other than 200 leaves the current hot list and grid untouched.
        if (bean.getStatus() ==200){
            if (!hotList.isEmpty()){
                hotList.clear();
            }
            hotList.addAll(bean.getData().getData());
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gethottagError(Throwable e) {

    }

    /**
     * Both bound views route here, and each id is checked separately.
     */
    @OnClick({R.id.tv_cancel,R.id.img_laji})
    public void onClick(View view){
        if (view.getId() == R.id.tv_cancel){
            finish();
        }
        if (view.getId() == R.id.img_laji){
            // After storage is cleared, the grid is only hidden; historyList is rebuilt from
            // storage on the next resume.
            SPUtil.cleanHistory(ExploreActivity.this);
            recyclerview_history.setVisibility(View.GONE);
            relative_history.setVisibility(View.GONE);
        }

    }

    /**
     * 主动隐藏软键盘
     */
    public void hideKeyboard() {
        // Clearing focus removes the cursor from the box. HIDE_NOT_ALWAYS hides the keyboard
        // unless it was shown with the forced flag.
        et_ex.clearFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context. INPUT_METHOD_SERVICE );
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_ex.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent motionEvent) {
        // On a finger-down outside the search box, the keyboard is hidden before normal dispatch,
        // so the touched view still receives the event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int currentX = (int) motionEvent.getRawX();
            int currentY = (int) motionEvent.getRawY();
            if (!isTouchPointInView(et_ex, currentX, currentY)) {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }
        return onTouchEvent(motionEvent);
    }

    /**
     * Inclusive bounds check against the view's position in its window and its measured size.
     * Example: left 40, top 100 and size 200×50 cover x 40–240 and y 100–150, so the point
     * (240,150) counts as inside.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        int[] leftTop = { 0, 0 };
        view.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Runs after initView on first display and again on each return, which keeps the history
        // grid current.
        super.onResume();
        initHistory();
    }
}
