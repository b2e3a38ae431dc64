/*
 * Shows the replies under one note comment in a paged list and lets a signed-in user reply to that
 * comment or to one of its replies. initView reads noteId and commentId from the intent, sets up
 * the list and pull-to-refresh, and asks the presenter for page 1. The presenter answers through
 * the getnotechildcomment and savenotecomment callbacks. The fields page, page_count and reOrLoad,
 * set before each request, tell the response handler whether to replace or append the list. A row
 * tap opens a hidden input box that rides above the keyboard and closes on an outside touch or
 * when the keyboard closes.
 */
package com.project.aibaoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.project.aibaoji.adapter.AllCommentsAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.NoteChildCommentBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.AllCommentsContract;
import com.project.aibaoji.presenter.AllCommentsPresenter;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;
import com.project.aibaoji.util.ToolsUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsActivity extends BaseMvpActivity<AllCommentsPresenter> implements AllCommentsContract.View {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.recyclerview_all)
    RecyclerView recyclerview_all;
    @BindView(R.id.relative_back)
    RelativeLayout relative_back;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.keyboard_layout)
    SoftKeyboardSizeWatchLayout keyboard_layout;
    private LoginUserCode userBean;
    /**
     * Copies of the base activity's isLiu and safeInsetTop, taken in initView.
     */
    public boolean isLiu_main=false;
    public int safeTop=0;
    /**
     * page is the last page asked for, starting at 1, and page_count is the total reported by the
     * server. limit is the page size. reOrLoad 1 means the next response replaces the list
     * (refresh) and 2 means it is appended (load more).
     */
    private int page=1,limit=20,page_count=1,reOrLoad=1;
    private List<NoteChildCommentBean.Data.Data1> list = new ArrayList<>();
    private AllCommentsAdapter adapter;
    /**
     * clickPosition 0 targets the head comment; any other value targets list entry
     * clickPosition-1, so a tap at position 3 replies to list.get(2).
     */
    private int commentId=0,noteId=0,replyUserId=0,pid=0,clickPosition=0;
    private NoteChildCommentBean.Data.NoteComment noteComment;
    /** The reply last sent, given back to its box if sending fails. */
    private String reply="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_allcomments;
    }

    @Override
    public void initView() {
        mPresenter = new AllCommentsPresenter();
        mPresenter.attachView(this);
        isLiu_main=isLiu; safeTop=safeInsetTop;
        // The cast needs the title's parent to be a LinearLayout. The title sits below the safe
        // inset plus 20dp: with safeTop 80 and dp_20 resolving to 60 px, topMargin becomes 140.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        linearParams.topMargin =safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(linearParams);

        // userBean stays null when no "user" entry is stored; a row tap reloads it later.
        if (SPUtil.contains(AllCommentsActivity.this, "user")) {
            String user = (String) SPUtil.get(AllCommentsActivity.this, "user", "");
            userBean=new Gson().fromJson(user, LoginUserCode.class);
        }

        // Both ids fall back to 0 when the intent lacks the extra.
        noteId=getIntent().getIntExtra("noteId",0);
        commentId=getIntent().getIntExtra("commentId",0);

        LinearLayoutManager linear = new LinearLayoutManager(AllCommentsActivity.this);
        linear.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_all.setLayoutManager(linear);
        recyclerview_all.setItemAnimator(null);

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(AllCommentsActivity.this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(AllCommentsActivity.this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts at page 1 in replace mode.
                page = 1;
                reOrLoad = 1;
                mPresenter.getnotechildcomment(noteId,commentId,page,limit);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. With page_count 3, pulls ask for pages 2 and 3,
                // and a further pull only closes the footer. page keeps growing past page_count
                // until a refresh resets it.
                reOrLoad = 2;
                page++;
                if (page <= page_count) {
                    mPresenter.getnotechildcomment(noteId,commentId,page,limit);
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        et_feedback.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) { //IME_ACTION_GO:回车按钮的属性  ｜ GO: 即可执行启动操作
                    // The text is saved into reply before sending so savenotecommentError can put
                    // it back. It must be read before hideKeyboard, which empties the box.
                    et_feedback.clearFocus();et_feedback.setVisibility(View.GONE);reply=et_feedback.getText().toString();
                    // For the head comment, its own userId is the reply target and its commentId
                    // fills both id arguments. For a reply row, that row's userId and pid are used
                    // with the head commentId.
                    if (clickPosition==0){
                        mPresenter.savenotecomment(userBean.getData().getUserId(),noteId,et_feedback.getText().toString(),2,noteComment.getUserId(),
                                noteComment.getCommentId(), noteComment.getCommentId());
                    }else{
                        mPresenter.savenotecomment(userBean.getData().getUserId(),noteId,et_feedback.getText().toString(),2,list.get(clickPosition-1).getUserId(),
                                noteComment.getCommentId(), list.get(clickPosition-1).getPid());
                    }
                    hideKeyboard();
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });
        keyboard_layout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int keyboardHeight) {
                // Moves the input up by the keyboard height so it stays visible above the
                // keyboard.
                et_feedback.setTranslationY(-keyboardHeight);
            }

            @Override
            public void OnSoftClose() {
                // Closing the keyboard hides the box and undoes the upward shift from OnSoftPop.
                et_feedback.setVisibility(View.GONE);
                et_feedback.setTranslationY(0);
            }
        });
        // First load: page 1 with reOrLoad at its initial 1, so the response replaces the empty
        // list.
        mPresenter.getnotechildcomment(noteId,commentId,page,limit);
    }

    @Override
    public void getnotechildcommentSuccess(NoteChildCommentBean bean) {
        // page_count is taken from every response that carries data, whatever its status.
        if (bean.getData() != null) {
            page_count = bean.getData().getPage_count();
        }
        // On a non-200 status nothing in the list changes; only the refresh header or load-more
        // footer is stopped.
        if (reOrLoad == 1) {
            if (bean.getStatus()==200) {
                if (!list.isEmpty()) {
                    list.clear();
                }
                list.addAll(bean.getData().getData());
                noteComment=bean.getData().getNoteComment();
                // Each successful refresh builds a new adapter around the same list and the new
                // head comment.
                adapter = new AllCommentsAdapter(AllCommentsActivity.this, list,noteComment);
                recyclerview_all.setAdapter(adapter);
                smartrefreshlayout.finishRefresh();
            }else{
                smartrefreshlayout.finishRefresh();
            }
        }else{
            if (bean.getStatus()==200){
                // Load more adds the new rows to the shared list and redraws through the adapter
                // built by the last refresh.
                for(int i=0;i<bean.getData().getData().size();i++){
                    list.add(bean.getData().getData().get(i));
                }
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            }else{
                smartrefreshlayout.finishLoadMore();
            }
        }

        // no adapter yet if the first load failed
        if (adapter == null) {
            return;
        }
        // A refresh builds a new adapter, so the click listener is attached again after every
        // response.
        adapter.setOnItemClickListerer(new AllCommentsAdapter.ItemViewClickListener() {
            @Override
            public void onClick(int position) {
                // A visitor is sent to login; the reply is sent as the user stored then. Rapid
                // repeat taps are ignored. A tap opens an empty reply box and remembers which row
                // it targets.
                if (!SPUtil.contains(AllCommentsActivity.this, "user")) {
                    startActivity(new Intent(AllCommentsActivity.this, LoginActivity.class));
                } else if (ToolsUtil.noFastClick()) {
                    // The stored user is read again at tap time, so a login made after the screen
                    // opened is picked up.
                    userBean = new Gson().fromJson((String) SPUtil.get(AllCommentsActivity.this, "user", ""), LoginUserCode.class);
                    et_feedback.setVisibility(View.VISIBLE);
                    et_feedback.requestFocus();
                    et_feedback.setText("");
                    clickPosition = position;
                    showKeyboard();
                }
            }
        });
    }

    @Override
    public void getnotechildcommentError(Throwable e) {
        // Both spinners are stopped because the error does not say which request failed. A failed
        // load more rolls page back, so a failure on page 3 leaves page at 2 and the next pull
        // asks for page 3 again.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        if (reOrLoad == 2) page--;
    }

    @Override
    public void savenotecommentSuccess(PrivacyBean bean) {
        if (bean.getStatus()==200){
            // A successful post re-fetches from page 1 in replace mode. Any other status shows the
            // server's message instead.
            page = 1;
            reOrLoad = 1;
            mPresenter.getnotechildcomment(noteId,commentId,page,limit);
        }else{
            Toast.makeText(AllCommentsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void savenotecommentError(Throwable e) {
        // The box is shown again with the unsent text, but the keyboard is not reopened.
        et_feedback.setVisibility(View.VISIBLE);
        et_feedback.setText(reply);
        ShowDialog.singleDialog(this, "提示", "回复失败", "确定");
    }

    @OnClick({R.id.relative_back})
    public void onClick(View view) {
        // The back button is the only view bound to this handler.
        switch (view.getId()) {
            case R.id.relative_back:
                finish();
                break;
        }
    }

    /**
     * The keyboard is requested 100 ms later; if showSoftInput returns false, the keyboard is
     * toggled instead.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                if (null != imm) {
                    if (!imm.showSoftInput(et_feedback, 0)) {
                        imm.toggleSoftInput(0, 0);
                    }
                }
            }
        }, 100);
    }

    /**
     * Used after sending and on an outside touch: it drops focus, hides and empties the box, then
     * closes the keyboard.
     */
    public void hideKeyboard() {
        et_feedback.clearFocus();et_feedback.setVisibility(View.GONE);et_feedback.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_feedback.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the visible input box, the box is closed before the touch is
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            if (et_feedback.getVisibility() == View.VISIBLE && !isTouchPointInView(et_feedback, x, y)) {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and reach onTouchEvent only if nothing in the
        // window handled them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Tests a point against the view's location in its window and measured size, with all four
     * edges inclusive. A view at (0, 1500) sized 1080 by 120 contains y from 1500 to 1620.
     */
    private boolean isTouchPointInView(View view, int touchPointX, int touchPointY) {
        int[] loc = new int[]{0, 0};
        view.getLocationInWindow(loc);
        int left = loc[0];
        int top = loc[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        if (touchPointX >= left && touchPointX <= right && touchPointY >= top && touchPointY <= bottom) {
            return true;
        }
        return false;
    }
}
