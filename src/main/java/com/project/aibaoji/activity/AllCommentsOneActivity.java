/*
 * Shows the comments on one note, whose id comes from the "noteId" intent extra, and lets the user
 * reply to a comment or open that comment's full thread. initView attaches a NoteDetailPresenter
 * and requests the first 50 comments; getnotecommentSuccess then refills the list that
 * NoteplAdapter displays. Tapping a comment's reply button records the reply target in
 * replyUserId, commentId and pid, then shows the input field above the soft keyboard. The IME "go"
 * action sends those fields with the typed text, and a successful save reloads the list. The
 * presenter must be attached in initView before any request is made.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.NoteplAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.bean.NoteplBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.NoteDetailContract;
import com.project.aibaoji.presenter.NoteDetailPresenter;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;
import com.project.aibaoji.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the comment-load and comment-save callbacks act; every other NoteDetailContract.View
 * callback here is empty.
 */
public class AllCommentsOneActivity extends BaseMvpActivity<NoteDetailPresenter> implements NoteDetailContract.View {


    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.recyclerview_comment1)
    RecyclerView recyclerview_comment1;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.keyboard_layout)
    SoftKeyboardSizeWatchLayout keyboard_layout;

    /**
     * Copies of the base activity's isLiu and safeInsetTop, taken in initView; safeTop sets the
     * title bar's top margin.
     */
    public boolean isLiu_main=false;
    public int safeTop=0;

    /**
     * Stays null when SPUtil reports no "user" entry.
     */
    private LoginUserCode userBean;
    /**
     * Reply target fields; they stay 0 until a reply button is tapped, and the submit action reads
     * them.
     */
    private int replyUserId=0;
    private int commentId=0;
    private int pid=0;
    private int noteId=0;

    /**
     * The adapter holds this same list instance, so the list is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<NoteplBean.Data1> plList=new ArrayList<>();
    private NoteplAdapter noteplAdapter;

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // The presenter is created and attached before the first request at the end of initView.
        mPresenter = new NoteDetailPresenter();
        mPresenter.attachView(this);

        isLiu_main=isLiu;
        safeTop=safeInsetTop;

        // Pushes the title below the display cutout. For example, safeTop 80 plus dp_20 resolving
        // to 40 px gives a top margin of 120 px. The cast needs the title's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        ll.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(ll);

        // Restores the logged-in user from JSON stored in preferences; its user id is sent when a
        // reply is submitted.
        if(SPUtil.contains(this,"user")){
            String userJson=(String) SPUtil.get(this,"user","");
            Gson gson=new Gson();
            userBean=gson.fromJson(userJson, LoginUserCode.class);
        }

        noteId=getIntent().getIntExtra("noteId",0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview_comment1.setLayoutManager(layoutManager);
        recyclerview_comment1.setNestedScrollingEnabled(false);
        noteplAdapter = new NoteplAdapter(this, plList);
        recyclerview_comment1.setAdapter(noteplAdapter);
        noteplAdapter.setButtonClickListener(new NoteplAdapter.ButtonClickListener() {
            @Override
            public void onClick(int position) {
                // Ignores repeated taps that ToolsUtil.noFastClick rejects.
                if(ToolsUtil.noFastClick()) {

                    // 显示键盘
                    et_feedback.setVisibility(View.VISIBLE);
                    // Focus is requested before showKeyboard so that showSoftInput has a focused
                    // target.
                    et_feedback.requestFocus();
                    et_feedback.setText("");
                    showKeyboard();
                    // commentId and pid both take the tapped comment's id.
                    replyUserId=plList.get(position).getUserId();
                    commentId=plList.get(position).getCommentId();
                    pid=plList.get(position).getCommentId();
                }
            }
        });
        // Tapping a comment body opens AllCommentsActivity with the note id and that comment's id.
        noteplAdapter.setOnItemClickListerer(new NoteplAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(AllCommentsOneActivity.this, AllCommentsActivity.class);
                intent.putExtra("noteId",noteId);
                intent.putExtra("commentId",plList.get(position).getCommentId());
                startActivity(intent);
            }
        });

        keyboard_layout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int keyboardHeight) {
                // Lifts the field by the keyboard height; a 700 px keyboard gives a translation of
                // -700.
                et_feedback.setTranslationY(-keyboardHeight);
            }

            @Override
            public void OnSoftClose() {
                // Resets the lift and hides the field once the keyboard closes.
                et_feedback.setTranslationY(0);
                et_feedback.setVisibility(View.GONE);
            }
        });

        et_feedback.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_GO submits. Returning false at the end lets the editor's default
                // action handling run too.
                if(actionId ==  EditorInfo.IME_ACTION_GO) {
                    // 隐藏键盘
                    et_feedback.clearFocus();
                    et_feedback.setVisibility(View.GONE);
                    // 调用接口
                    mPresenter.savenotecomment(userBean.getData().getUserId(),noteId,et_feedback.getText().toString(),2,replyUserId,commentId,pid);
                    // hideKeyboard clears the text, so it must run after the save call has read
                    // the text.
                    hideKeyboard();
                }
                return false;
            }
        });

        // Initial load asks for page 1 with 50 comments.
        mPresenter.getnotecomment(1,50,noteId);
    }

    @Override
    public void getnotedetailSuccess(NoteDetailBean bean) {

    }

    @Override
    public void getnotedetailError(Throwable e) {

    }

    @Override
    public void savenotelikeSuccess(PrivacyBean bean) {

    }

    @Override
    public void savenotelikeError(Throwable e) {

    }

    @Override
    public void deletenotelikeSuccess(PrivacyBean bean) {

    }

    @Override
    public void deletenotelikeError(Throwable e) {

    }

    @Override
    public void savenotecollectSuccess(PrivacyBean bean) {

    }

    @Override
    public void savenotecollectError(Throwable e) {

    }

    @Override
    public void deletenotecollectSuccess(PrivacyBean bean) {

    }

    @Override
    public void deletenotecollectError(Throwable e) {

    }

    @Override
    public void savenotecommentSuccess(PrivacyBean bean) {
        // On status 200 the whole list is reloaded from page 1; any other status shows the server
        // message as a toast.
        if(bean.getStatus()==200){
            mPresenter.getnotecomment(1,50,noteId);
        }else{
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void savenotecommentError(Throwable e) {

    }

    @Override
    public void getnotecommentSuccess(NoteplBean bean) {
        // Replaces the list contents. A non-200 status leaves the current list unchanged.
        if(bean.getStatus()==200){
            if(!plList.isEmpty()){
                plList.clear();
            }
            plList.addAll(bean.getData().getData());
            noteplAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getnotecommentError(Throwable e) {

    }

    @Override
    public void deletenoteSuccess(PrivacyBean bean) {

    }

    @Override
    public void deletenoteError(Throwable e) {

    }

    @Override
    public void savenoteblacklistSuccess(PrivacyBean bean) {

    }

    @Override
    public void savenoteblacklistError(Throwable e) {

    }

    @Override
    public void saveattentionSuccess(PrivacyBean bean) {

    }

    @Override
    public void saveattentionError(Throwable e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allcommentone;
    }

    /**
     * 键盘显示
     */
    public void showKeyboard() {
        // The 100 ms delay gives the field time to become visible and focused. If showSoftInput
        // returns false, toggleSoftInput is tried instead.
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Besides closing the keyboard, this hides the field and empties it.
        et_feedback.clearFocus();
        et_feedback.setVisibility(View.GONE);
        et_feedback.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_feedback.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the visible input field closes the keyboard, and the press is still
        // dispatched normally. Other actions go to the window first and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            if(et_feedback.getVisibility() == View.VISIBLE && !isTouchPointInView(et_feedback, x, y)){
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
        // Compares raw screen coordinates with the view's window location, edges included. With
        // left 0, top 1500 and a 1080 by 120 view, y from 1500 to 1620 counts as inside.
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

}
