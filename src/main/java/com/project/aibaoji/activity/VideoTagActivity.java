/*
 * Lets the user pin text tags onto a looping video and then passes them on for release. A tap on
 * the video pauses it and records the playback second and the tap point as fractions of the view
 * size. It then opens an edit box above the keyboard, and pressing Go adds a tag to the overlay
 * frame. The tag's text, point, orientation and second are appended to four parallel lists held in
 * one TagJsonBean. Dragging or deleting a tag in the frame updates or removes the entries at the
 * tag's num index, and Next serializes the bean list to JSON for ReleaseActivity.
 */
package com.project.aibaoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseActivity;
import com.project.aibaoji.bean.ITagBean;
import com.project.aibaoji.bean.TagBean;
import com.project.aibaoji.bean.TagJsonBean;
import com.project.aibaoji.util.PictureTagFrameLayout;
import com.project.aibaoji.util.PictureTagView;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;

import java.util.ArrayList;
import java.util.List;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.VideoView;

public class VideoTagActivity extends BaseActivity {
    private ExoPlayer player;
    @BindView(R.id.tag_video)
    VideoView tag_video;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.keyboard_layout)
    SoftKeyboardSizeWatchLayout keyboard_layout;
    @BindView(R.id.video_frame)
    PictureTagFrameLayout video_frame;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    private boolean playWhenReady;
    private int currentWindow;
    private long playbackPosition;
    public boolean isLiu_main = false;
    public int safeTop = 0;
    /**
     * x and y hold the last tap as fractions of the video view's width and height; pWidth and
     * pHeight hold a dragged tag's anchor in the same units.
     */
    private float x, y, pWidth = 0, pHeight = 0;
    /**
     * Measured size of tag_video, filled in by the post in initView after layout.
     */
    private int width = 0, height = 0;
    private String imgPath = "";
    /**
     * Counts the tags shown (a removed one no longer counts). Each new TagBean gets the current
     * value, which later serves as its index into the tag, coordinate, orientation and time lists.
     */
    private int num;
    private int flag = 0;
    /**
     * Playback position in whole seconds when the last tap paused the video; it is stored with the
     * next tag added.
     */
    private int currentTime = 0;
    private int video_duration = 0;
    /**
     * Holds at most one element: the first tag adds tagJsonBean, and later tags set index 0 to it
     * again.
     */
    private List<TagJsonBean> tagJsonBeanList = new ArrayList<>();
    private List<Integer> numList = new ArrayList<>();
    /**
     * Parallel lists: index i of each belongs to the tag whose num is i, so adding a tag appends
     * to all four and deleting one removes from all four at the same index.
     */
    List<String> tag=new ArrayList<>();
    List<Integer> orientation=new ArrayList<>();
    List<String> coordinate=new ArrayList<>();
    List<Integer>  time=new ArrayList<>();
    TagJsonBean tagJsonBean = new TagJsonBean();
    /**
     * Snapshot of the frame's tag views, replaced in full after each addition.
     */
    private List<PictureTagView> tagViewList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_videotag;
    }

    @Override
    public void initView() {
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)relative_title.getLayoutParams();
        // Pushes the title bar down by the safe top inset plus the dp_20 dimension.
        layoutParams.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        imgPath = getIntent().getStringExtra("imgPath");
        video_duration=getIntent().getIntExtra("video_duration",0);
        flag = getIntent().getIntExtra("flag", 0);
        keyboard_layout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int keyboardHeight) {
                // Lifts the edit box above the keyboard. When the keyboard closes, the box is
                // hidden and moved back, and the edit ends (taps count again, playback resumes).
                et_feedback.setTranslationY(-keyboardHeight);
            }

            @Override
            public void OnSoftClose() {
                et_feedback.setVisibility(View.GONE);
                et_feedback.setTranslationY(0);
                isEditShow = false;
                tag_video.start();
            }
        });
        et_feedback.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Go key commits a tag; other editor actions fall through to return
                // false.
                if (i == EditorInfo.IME_ACTION_GO) {
                    //必须先设置宽高比 setmImageWHRatio，再调用addItem
                    video_frame.setmImageWHRatio(1.0f * width / height);
                    //标签点击回调
                    video_frame.setTagLayoutCallBack(iTagLayoutCallBack);

                    // The last argument is the current num, which the frame callback later uses as
                    // this tag's list index. For example, with two tags shown num is 2, and the
                    // appends below place this tag's entries at index 2.
                    TagBean info = new TagBean(0, et_feedback.getText().toString(), "", 1, x, y, 0,num);
                    video_frame.addItem(info, true);

                    if (!tagViewList.isEmpty()) {
                        tagViewList.clear();
                    }
                    //保存当前添加的标签
                    tagViewList.addAll(video_frame.getTagViewList());
                    tag.add(et_feedback.getText().toString());
                    coordinate.add(x+","+y);
                    // New tags start with orientation 0 and with the raw tap point stored as "x,y"
                    // text; a later drag replaces that with the view's anchor.
                    orientation.add(0);
                    time.add(currentTime);

                    tagJsonBean.setTag(tag);
                    tagJsonBean.setCoordinate(coordinate);
                    tagJsonBean.setOrientation(orientation);
                    tagJsonBean.setTime(time);
                    if (tagJsonBeanList.isEmpty()) {
                        tagJsonBeanList.add(tagJsonBean);
                    } else {
                        tagJsonBeanList.set(0, tagJsonBean);
                    }
                    // Incremented only after the appends, so num stays equal to the list size.
                    num++;
                    et_feedback.clearFocus();
                    et_feedback.setVisibility(View.GONE);
                    hideKeyboard();
                }
                return false;
            }
        });
        // 设置循环播放
        MediaPlayerManager.instance().setLooping(true);

        tag_video.setUp(imgPath);

        tag_video.start();

        // Posted so the size is read after layout; before that getWidth and getHeight return 0.
        tag_video.post(new Runnable() {
            @Override
            public void run() {
                width = tag_video.getWidth();
                height = tag_video.getHeight();

            }
        });
        tag_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap point is cast to int first, which drops fractions of a pixel. For
                    // example, a tap at 540.7 on a 1080-pixel-wide view gives x = 0.5.
                    float x1 = (int) event.getX();
                    float y1 = (int) event.getY();

                    x = x1 / width * 1.0f;
                    y = y1 / height * 1.0f;
                    Log.d("VideoTagActivity", "x:" + x + "--y:" + y);
                    // While the edit box is open, taps still update x and y but do not pause the
                    // video or reopen the box.
                    if(!isEditShow) {
                        MediaPlayerManager.instance().updateState(MediaPlayerManager.PlayerState.PLAYING);
                        tag_video.pause();
                        // Milliseconds become whole seconds, e.g. 12750 ms becomes 12.
                        currentTime = (int) MediaPlayerManager.instance().getCurrentPositionWhenPlaying() / 1000;
                        et_feedback.setVisibility(View.VISIBLE);
                        et_feedback.setText("");
                        et_feedback.requestFocus();
                        showKeyboard();
                    }
                }
                // Consumes every event, so the video view's own touch handling never runs.
                return true;
            }
        });
    }
/**
 * True from showKeyboard until hideKeyboard or the keyboard closing; while true, video taps start
 * no new edit and dispatchTouchEvent swallows ACTION_DOWN.
 */
private boolean isEditShow=false;
    public void showKeyboard() {
        isEditShow=true;
        // The request is delayed 100 ms so the newly shown, focused edit box can take input; if
        // showSoftInput reports failure, toggleSoftInput is tried instead.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    boolean isSuccess = imm.showSoftInput(et_feedback, 0);
                    if (!isSuccess) {
                        imm.toggleSoftInput(0, 0);
                    }
                }
            }
        }, 100);
    }

    public void hideKeyboard() {
        // Ends an edit whether or not a tag was added: playback resumes, the box is emptied and
        // hidden, and the keyboard is asked to close.
        isEditShow=false;
        tag_video.start();
        et_feedback.clearFocus();
        et_feedback.setVisibility(View.GONE);
        et_feedback.setText("");
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(et_feedback.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered. While editing, a press outside the visible box ends the
        // edit, and every press returns false without calling super, so no view receives it. When
        // not editing, normal dispatch runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取当前点击的位置（基于屏幕坐标系）
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();

            if (isEditShow) {
                if (et_feedback.getVisibility() == View.VISIBLE) {
                    // 点击位置在当前评论编辑位置之外，且当前已显示评论
                    if (!isTouchPointInView(et_feedback, x, y)) {
                        hideKeyboard();
                        return false;
                    }
                }
                // 点击位置在当前评论编辑位置之内，不需要做任何处理，但是dispatchTouchEvent事件已经被消耗
                // 此时super.dispatchTouchEvent事件不会被执行，我们需要手动返回false，此事件会被后续控件捕获
                // 尤其是在Fragment中使用DialogFragment时，更需要获得上述事件
                return false;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } else {
            // Other actions skip super but follow its path: the window gets them first, then
            // onTouchEvent if no view handled them.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    private boolean isTouchPointInView(View view, int x, int y) {
        // Compares against the view's position in its window and its measured size, with inclusive
        // edges. For example, a box at (0, 800) measuring 1080 by 120 matches y from 800 through
        // 920.
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.img_back,R.id.tv_next})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
        if (view.getId() == R.id.tv_next) {
            String image=new Gson().toJson(tagJsonBeanList);
           Log.d("ImageTagActivity",image);
            ArrayList<String> urlList=new ArrayList<>();
            urlList.add(imgPath);
            Intent intent=new Intent(this,ReleaseActivity.class);
            intent.putStringArrayListExtra("imgPath",urlList);
            intent.putExtra("flag",2);
            intent.putExtra("image",image);
            startActivity(intent);
        }
    }

    /**
     * Frame callbacks: a finished drag rewrites the tag's entries and a delete removes them; moves
     * in progress and single clicks are ignored.
     */
    private PictureTagFrameLayout.ITagLayoutCallBack iTagLayoutCallBack = new PictureTagFrameLayout.ITagLayoutCallBack() {
        @Override
        public void onTagViewMoving() {

        }

        @Override
        public void onTagViewStopMoving(float startX, float startY, ITagBean bean, boolean isDelete, int orientation, PictureTagView pictureTagView) {
            // The anchor is the tag view's vertical middle (its height is halved with integer
            // division) and, for orientation 0, its right edge, otherwise its left edge, each as a
            // fraction of the video size. For example, x 100 and width 200 on a 1000-wide video
            // give 0.3 for orientation 0 and 0.1 otherwise.
            if (orientation == 0) {
                pWidth = (pictureTagView.getX() + pictureTagView.getWidth()) / width;
                pHeight = (pictureTagView.getY() + pictureTagView.getHeight() / 2) / height;
            } else {
                pWidth = pictureTagView.getX() / width;
                pHeight = (pictureTagView.getY() + pictureTagView.getHeight() / 2) / height;
            }
            Log.d("ImageTagActivity","pictureTagView.getX():"+pictureTagView.getX());
            Log.d("ImageTagActivity","pictureTagView.getY():"+pictureTagView.getY());

            if (!isDelete) {
                // bean.getNum() is used as the index, so the lists must still hold an entry there.
                // A delete shifts later tags' entries (and their nums) down one index.
                tagJsonBeanList.get(0).getTag().set(bean.getNum(), bean.getTagName());
                tagJsonBeanList.get(0).getOrientation().set(bean.getNum(),orientation);
                tagJsonBeanList.get(0).getCoordinate().set(bean.getNum(), pWidth+","+pHeight);
            } else {
                tagJsonBeanList.get(0).getTag().remove(bean.getNum());
                tagJsonBeanList.get(0).getCoordinate().remove(bean.getNum());
                tagJsonBeanList.get(0).getOrientation().remove(bean.getNum());
                tagJsonBeanList.get(0).getTime().remove(bean.getNum());
                num--;
            }
        }

        @Override
        public void onSingleClick(float x, float y) {
        }
    };

    @Override
    public void onBackPressed() {
        // The shared player manager gets the first chance to handle back; the activity closes only
        // when it returns false.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause
        MediaPlayerManager.instance().pause();
    }
    @Override
    protected void onDestroy() {
        // Releases the player and view that the shared manager holds for this activity.
        super.onDestroy();

        // Release
        MediaPlayerManager.instance().releasePlayerAndView(this);
    }
}
