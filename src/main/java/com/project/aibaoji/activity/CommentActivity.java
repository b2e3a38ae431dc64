/*
 * Shows a paged list of comments the stored user received, with a second tab for mentions, and
 * lets the user answer a comment from an input box that floats above the soft keyboard. The stored
 * user, read from preferences as JSON, supplies the id for every presenter request; without it no
 * list is loaded. Tab clicks, pull-to-refresh and load-more set page and reOrLoad before asking
 * the presenter, and the matching success callback uses reOrLoad to replace or extend the shared
 * list shown by the adapter. isComment picks which request is sent, what an item tap does, and
 * which answers are accepted.
 */
package com.project.aibaoji.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.CommentAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.CommentBean;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.CommentContract;
import com.project.aibaoji.presenter.CommentPresenter;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseMvpActivity<CommentPresenter> implements CommentContract.View {


    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.recyclerview_comment)
    RecyclerView recyclerview_comment;
    @BindView(R.id.img_back)
    ImageView img_back;
    private CommentAdapter adapter;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tablayout_comment)
    TabLayout tablayout_comment;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.keyboard_layout)
    SoftKeyboardSizeWatchLayout keyboard_layout;

    /**
     * Copied from the base activity's isLiu and safeInsetTop in initView; safeTop pushes the title
     * bar below the top inset.
     */
    public boolean isLiu_main = false;
    public int safeTop = 0;

    /**
     * The next page to request, starting at 1; page_count holds the total from the last successful
     * answer and bounds load-more.
     */
    private int page = 1;
    private int limit = 20;
    private int page_count = 1;
    /**
     * Read by the success and error callbacks, so it must be set before each request is sent.
     */
    private int reOrLoad = 1;//1 刷新  2加载更多

    /**
     * True on the comments tab and false on the mentions tab; it starts true to match the first
     * tab and the first request in initView.
     */
    private boolean isComment = true;
    private LoginUserCode userBean;
    /**
     * Index into list of the comment being answered, set when an item is tapped in comment mode
     * and read when the reply is sent.
     */
    private int currentPosition = 0;
    /**
     * The reply last sent, given back to the reply box if sending fails.
     */
    private String reply = "";

    /**
     * The adapter is built on this same list, so changes here show after notifyDataSetChanged.
     */
    private List<CommentBean.Data.Data1> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        // The presenter is attached before any request below can be made.
        mPresenter = new CommentPresenter();
        mPresenter.attachView(this);

        isLiu_main = isLiu;
        safeTop = safeInsetTop;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        // For example, with safeTop 80 and dp_20 resolving to 60 pixels, the title's top margin
        // becomes 140.
        layoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);

        // Without a stored user, userBean stays null; the first load and the tab requests check
        // for that.
        if (SPUtil.contains(CommentActivity.this, "user")) {
            userBean = new Gson().fromJson((String) SPUtil.get(CommentActivity.this, "user", ""), LoginUserCode.class);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_comment.setLayoutManager(manager);
        recyclerview_comment.setItemAnimator(null);
        adapter = new CommentAdapter(CommentActivity.this, list);
        recyclerview_comment.setAdapter(adapter);

        adapter.setOnItemClickListerer(new CommentAdapter.ItemViewClickListener() {
            @Override
            public void onClick(final int position) {
                if (ToolsUtil.noFastClick()) {
                    // In comment mode a tap opens the reply options and remembers the position for
                    // the reply; in mention mode it opens the note detail directly.
                    if (isComment) {//回复
                        showCheckDialog(position);
                        list.get(position).getReplayUserId();

                        currentPosition = position;
                    } else {
                        //跳转详情
                        Intent intent = new Intent(CommentActivity.this, NoteDetailActivity.class);
                        intent.putExtra("userId", list.get(position).getUserId());
                        intent.putExtra("noteId", list.get(position).getNoteId());
                        startActivity(intent);
                    }
                }
            }
        });

        keyboard_layout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {

            @Override
            public void OnSoftPop(int keyboardHeight) {
                // The box is lifted by the keyboard's height; a 700-pixel keyboard gives a
                // translationY of -700.
                et_feedback.setTranslationY(-keyboardHeight);
            }

            @Override
            public void OnSoftClose() {
                // Closing the keyboard hides the box and undoes the lift, so the next OnSoftPop
                // starts from 0.
                et_feedback.setVisibility(View.GONE);
                et_feedback.setTranslationY(0);
            }
        });

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(CommentActivity.this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(CommentActivity.this));
        // A visitor (no stored user) has nothing to reload: the refresh would read a null userBean.
        smartrefreshlayout.setEnableRefresh(userBean != null);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 in replace mode and reloads whichever tab is
                // active.
                page = 1;
                reOrLoad = 1;
                if (isComment) {
                    mPresenter.getmycommentinform(userBean.getData().getUserId(), page, limit);
                } else {
                    mPresenter.getmyassigninform(userBean.getData().getUserId(), page, limit);
                }
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced first; once it passes page_count no request is made and only
                // the footer is closed. With page_count 3 and page 3 loaded, page becomes 4 and
                // nothing is sent. A failed load-more steps page back in the error callbacks.
                reOrLoad = 2;
                page++;
                if (page <= page_count) {
                    if (isComment) {
                        mPresenter.getmycommentinform(userBean.getData().getUserId(), page, limit);
                    } else {
                        mPresenter.getmyassigninform(userBean.getData().getUserId(), page, limit);
                    }
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        et_feedback.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Go action sends; false is returned, so other handling of the
                // action still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {//发送消息
                    et_feedback.clearFocus();
                    et_feedback.setVisibility(View.GONE);
                    // Saved so savenotecommentError can put the text back into the box.
                    reply = et_feedback.getText().toString();
                    // The last argument is the tapped comment's own id when its reply comment is
                    // empty, otherwise its pidOne; both calls pass the same value 2 with the
                    // tapped comment's author and id.
                    if (list.get(currentPosition).getReplyComment().equals("")) {//没有主评论 评论别人的主评论
                        mPresenter.savenotecomment(userBean.getData().getUserId(), list.get(currentPosition).getNoteId(), et_feedback.getText().toString(), 2, list.get(currentPosition).getUserId(), list.get(currentPosition).getCommentId(), list.get(currentPosition).getCommentId());
                    } else {//回复别人的分评论
                        mPresenter.savenotecomment(userBean.getData().getUserId(), list.get(currentPosition).getNoteId(), et_feedback.getText().toString(), 2, list.get(currentPosition).getUserId(), list.get(currentPosition).getCommentId(), list.get(currentPosition).getPidOne());
                    }
                    // hideKeyboard also empties the box, which is why the text is read before this
                    // call.
                    hideKeyboard();
                }
                return false;
            }
        });

        // The loop index becomes the tab's position; tabClick maps 0 to comments and 1 to
        // mentions.
        String[] ss = new String[]{"收到的评论", "收到的@"};

        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tablayout_comment.newTab();
            tab.setTag(i);
            tab.setText(ss[i]);
            tablayout_comment.addTab(tab);
        }

        // Listeners are attached after both tabs exist, since tabClick walks getTabCount.
        tabClick();

        // First load: comments tab, page 1, replace mode.
        if (userBean != null) {
            mPresenter.getmycommentinform(userBean.getData().getUserId(), page, limit);
        }
    }

    /**
     * Builds a bottom-anchored dialog with four buttons for the comment at position: reply, open
     * the note, open the comment's reply list, or cancel.
     */
    private void showCheckDialog(final int position) {

        AlertDialog alertDialog = new AlertDialog.Builder(CommentActivity.this).create();
        // An empty ColorDrawable replaces the dialog's default window background, so only the
        // inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCancelable(true);
        // The dialog is shown before setContentView further down, which then puts the inflated
        // layout on the shown dialog's window.
        alertDialog.show();
        View dialogview = LayoutInflater.from(CommentActivity.this).inflate(R.layout.dialog_comment, null, false);


        Button tv_feedback = (Button) dialogview.findViewById(R.id.tv_feedback);
        Button tv_look = (Button) dialogview.findViewById(R.id.tv_look);
        Button tv_commentlist = (Button) dialogview.findViewById(R.id.tv_commentlist);
        Button tv_cancel = (Button) dialogview.findViewById(R.id.tv_cancel);

        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //反馈
                alertDialog.dismiss();

                // Reply makes the box visible, focuses it and clears old text, then asks for the
                // keyboard.
                et_feedback.setVisibility(View.VISIBLE);
                et_feedback.requestFocus();
                et_feedback.setText("");

                showKeyboard();

            }
        });

        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看笔记详情
                alertDialog.dismiss();

                //跳转详情
                Intent intent = new Intent(CommentActivity.this, NoteDetailActivity.class);
                intent.putExtra("userId", list.get(position).getUserId());
                intent.putExtra("noteId", list.get(position).getNoteId());
                startActivity(intent);

            }
        });

        tv_commentlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看回复列表
                alertDialog.dismiss();

                Intent intent = new Intent(CommentActivity.this, AllCommentsActivity.class);
                // The reply list is opened for this note and this comment's id.
                intent.putExtra("noteId", list.get(position).getNoteId());
                intent.putExtra("commentId", list.get(position).getCommentId());
                startActivity(intent);

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                alertDialog.dismiss();
            }
        });


        alertDialog.setContentView(dialogview);
        alertDialog.getWindow().setWindowAnimations(R.style.BottomAnimationDialog);
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Shows the keyboard for the input box after a 100 ms delay; if showSoftInput reports that it
     * did not show, toggleSoftInput is tried instead.
     */
    public void showKeyboard() {

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    if (!imm.showSoftInput(et_feedback, 0)) {
                        imm.toggleSoftInput(0, 0);
                    }
                }
            }
        }, 100);

    }

    /**
     * Clears focus, hides and empties the input box, then hides the keyboard through the box's
     * window token; HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
     */
    public void hideKeyboard() {


        et_feedback.clearFocus();
        //隐藏输入框
        et_feedback.setVisibility(View.GONE);
        //清空输入内容
        et_feedback.setText("");

        //隐藏键盘
        InputMethodManager inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethod != null) {
            inputMethod.hideSoftInputFromWindow(et_feedback.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * On a press, hides the box and keyboard when the box is showing and the touch lands outside
     * it, then dispatches as usual. Other events go to the window first and reach onTouchEvent
     * only if the window did not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are compared with the box's window position in
            // isTouchPointInView.
            int curX = (int) ev.getRawX();
            int curY = (int) ev.getRawY();
            //避免点击编辑框时也会触发隐藏键盘
            if (et_feedback.getVisibility() == View.VISIBLE && !isTouchPointInView(et_feedback,
                    curX, curY)) {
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
     * Tests inclusive bounds built from the view's window position and measured size; a view at
     * (0, 1200) measuring 1080 by 150 contains y from 1200 to 1350.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        int[] location = new int[]{0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    @Override
    public void getmyassigninformSuccess(CommentBean bean) {
        // An answer for the comments tab, left before it came, is not shown here.
        if (isComment) {
            return;
        }

        // page_count is taken before the status check, so a non-200 answer still updates the
        // load-more bound.
        page_count = bean.getData().getPage_count();

        // In replace mode a 200 answer swaps in the whole page; in append mode the page's items go
        // after the existing ones. The matching header or footer is closed on every status.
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

    /**
     * Both indicators are closed; a failed load-more steps page back so the same page is asked for
     * next time, e.g. page 3 failing leaves page at 2.
     */
    @Override
    public void getmyassigninformError(Throwable e) {
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        if (reOrLoad == 2) page--;
    }

    /**
     * Same handling as the mentions callback, for the comments tab.
     */
    @Override
    public void getmycommentinformSuccess(CommentBean bean) {
        // An answer for the @ tab, left before it came, is not shown here.
        if (!isComment) {
            return;
        }
        page_count = bean.getData().getPage_count();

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
    public void getmycommentinformError(Throwable e) {
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        if (reOrLoad == 2) page--;
    }

    /**
     * Only the back icon is bound to this handler; it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Only a non-200 status has a visible effect, a toast with the server message; the list is not
     * reloaded.
     */
    @Override
    public void savenotecommentSuccess(PrivacyBean bean) {
        if (bean.getStatus() != 200) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed send shows the box again with the saved text and a notice; the keyboard is not
     * reopened here.
     */
    @Override
    public void savenotecommentError(Throwable e) {
        et_feedback.setVisibility(View.VISIBLE);
        et_feedback.setText(reply);
        ShowDialog.singleDialog(this, "提示", "回复失败", "确定");
    }


    /**
     * Attaches a click listener to each tab's view, reached through reflection. The view's tag
     * holds the tab index and is read back on click. A null tab or view stops the loop for the
     * remaining tabs, while a reflection failure is printed and the loop goes on.
     */
    private void tabClick() {

        int count = tablayout_comment.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tabAt = tablayout_comment.getTabAt(i);
            if (tabAt == null) {
                return;
            }
            Class c = tabAt.getClass();
            try {
                // the tab's view is private, so it is reached by reflection to attach a click listener
                Field field = c.getDeclaredField("view");
                field.setAccessible(true);
                final View view = (View) field.get(tabAt);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tab click, even on the tab already shown, resets to page 1 in
                        // replace mode and reloads that tab.
                        int position = (int) view.getTag();
                        page = 1;
                        reOrLoad = 1;
                        if (position == 0) {//评论
                            // isComment changes before the request, so an answer still on its way
                            // for the other tab is ignored when it arrives.
                            isComment = true;
                            adapter.setIsComment(true);
                            if (userBean != null) {
                                mPresenter.getmycommentinform(userBean.getData().getUserId(), page, limit);
                            }
                        } else {//@
                            isComment = false;
                            adapter.setIsComment(false);
                            if (userBean != null) {
                                mPresenter.getmyassigninform(userBean.getData().getUserId(), page, limit);
                            }
                        }
                    }
                });

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    }
}
