/*
 * Shows one note: it loads the note's detail through the presenter, then fills either a looping
 * video player with timed tag overlays or a paged image strip, the author block, the counters and
 * a comment list. Each presenter request answers on a matching Success or Error method here. A
 * successful detail load requests the comments, and a saved comment loads the detail again. Login
 * state is the userBean read from the "user" preference, and actions that need a user send
 * visitors to LoginActivity. Replies are typed in a floating box that follows the soft keyboard,
 * and the more button opens a share sheet with owner or visitor actions.
 */
package com.project.aibaoji.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.NoteDetailAdapter;
import com.project.aibaoji.adapter.NoteplAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.bean.NoteplBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.NoteDetailContract;
import com.project.aibaoji.presenter.NoteDetailPresenter;
import com.project.aibaoji.util.CornerTransform;
import com.project.aibaoji.util.DropIndicator;
import com.project.aibaoji.util.ExpandableTextView;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;
import com.project.aibaoji.util.MaxRecyclerView;
import com.project.aibaoji.util.MyControlPanel;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;
import com.project.aibaoji.util.ToolsUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.exo.ExoPlayer;
import org.salient.artplayer.ui.ControlPanel;

public class NoteDetailActivity extends BaseMvpActivity<NoteDetailPresenter> implements NoteDetailContract.View {

    /**
     * Copies of the base class's isLiu and safeInsetTop, taken in initView; safeTop pushes the
     * title bar below the top inset.
     */
    public boolean isLiu_main = false;
    public int safeTop = 0;

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.recyclerview_pic)
    RecyclerView recyclerview_pic;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_guanzhu)
    ImageView img_guanzhu;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_follownum)
    TextView tv_follownum;
    @BindView(R.id.tv_plnum)
    TextView tv_plnum;
    @BindView(R.id.tv_likenum)
    TextView tv_likenum;
    @BindView(R.id.img_follow)
    ImageView img_follow;
    @BindView(R.id.img_like)
    ImageView img_like;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_title)
    ExpandableTextView tv_title;
    @BindView(R.id.tv_allpl)
    TextView tv_allpl;
    @BindView(R.id.img_plhead)
    ImageView img_plhead;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.img_start)
    ImageView img_start;
    @BindView(R.id.et_pl)
    EditText et_pl;
    @BindView(R.id.keyboard_layout)
    SoftKeyboardSizeWatchLayout keyboard_layout;
    @BindView(R.id.relative_video)
    RelativeLayout relative_video;
    @BindView(R.id.img_full)
    ImageView img_full;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.recyclerview_pl)
    MaxRecyclerView recyclerview_pl;

    /**
     * Logged-in user parsed from the "user" preference, or null for a visitor. It is set in
     * initView, and again in onRestart when a login happened elsewhere.
     */
    private LoginUserCode userBean = null;

    private NoteDetailAdapter adapter;
    private NoteplAdapter noteplAdapter;
    /**
     * Collect and like states of the note, held as strings and compared with "true". initNote sets
     * them from the server, the collect and like callbacks flip them, and onClick reads them to
     * choose between save and delete.
     */
    private String iscollect = "";
    private String islike = "";
    /**
     * Author of the note as given in the detail; used for follow, collect and like requests and to
     * decide ownership in openBottomLog.
     */
    private int noteUserId = 0;

    /**
     * Measured size of the most recently drawn tag view, written in its pre-draw listener and read
     * straight after by setLayout.
     */
    private int w = 0;
    private int h = 0;

    private MediaController mc;
    private HttpProxyCacheServer proxy;
    private String proxyUrl;

    private int userId = 0;
    private int noteId = 0;
    /**
     * Target of a reply, set from the tapped comment in the reply listener and sent with a type 2
     * comment from et_feedback; commentId and pid both receive that comment's id.
     */
    private int replyUserId = 0;
    private int commentId = 0;
    private int pid = 0;
    /**
     * Flag and user id of the note's author from the detail, passed to UserMsgActivity when the
     * avatar is tapped.
     */
    private int flag = 0;
    private int msgUserId = 0;

    /**
     * Size of the video view in pixels, read after layout in getnotedetailSuccess; setLayout
     * scales the tag coordinates by it.
     */
    private int width = 0;
    private int height = 0;
    private String[] xy = new String[2];
    private int orientation = 0;
    /** The playback second whose timed tags were last looked for. */
    private int tagSecond = -1;

    /**
     * These lists are handed to the adapters in initView, so they are cleared and refilled in
     * place rather than replaced with new lists.
     */
    private List<NoteDetailBean.Data.ImgList> list = new ArrayList<>();
    private List<NoteDetailBean.Data.ImageTagList> imgTagList = new ArrayList<>();
    private List<NoteplBean.Data1> plList = new ArrayList<>();

    private Handler handler;
    private LinearLayout mTagLeftLayout;
    private ImageView mTagLeftImageView;
    private View mLeftWhiteLineView;
    private TextView mTagLeftTextView;

    private LinearLayout mTagRightLayout;
    private ImageView mTagRightImageView;
    private View mRightWhiteLineView;
    private TextView mTagRightTextView;
    private Timer timer;
    private FrameLayout mPointFramLayout;

    /**
     * Path of the note's video, empty for image notes; openBottomLog uses its emptiness to tell
     * the edit screen the kind of note, and img_full plays it fullscreen.
     */
    private String videoPath = "";

    //分享数据
    private String shareUrl = "";
    private String shareText = "";
    private String shareImgPath = "";
    private List<String> shareImgUrlList = new ArrayList<>();

    private int noteComNum = 0;

    /**
     * Paths of every item of the note, refilled on each detail load and passed to ReleaseActivity
     * for editing.
     */
    private ArrayList<String> imgPath = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_notedetail;
    }

    @Override
    public void initView() {
        // The presenter is attached before any request is made, so its callbacks have a view to
        // reach; the detail request at the end of this method depends on it.
        mPresenter = new NoteDetailPresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;

        //布局
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relative_title.getLayoutParams();
        // Top margin is the safe inset plus 20 dp; for example an inset of 80 px and a dp_20 of 60
        // px give 140 px.
        params.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params);

        if (SPUtil.contains(this, "user")) {
            String json = (String) SPUtil.get(this, "user", "");
            userBean = new Gson().fromJson(json, LoginUserCode.class);
        }

        // The player manager is shared; this screen puts an ExoPlayer on it and loops playback,
        // which is why timed tags come round again at each pass.
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(this));
        MediaPlayerManager.instance().setLooping(true);

        //向SDK提交隐私授权结果
        MobSDK.submitPolicyGrantResult(true, null);

        // noteId identifies the note in every request made by this screen and defaults to 0 when
        // the extra is absent.
        userId = getIntent().getIntExtra("userId", 0);
        noteId = getIntent().getIntExtra("noteId", 0);

        // This local width, the screen width minus 20 dp, only sizes the expandable title; it
        // hides the width field, which holds the video width.
        int width = getWindowManager().getDefaultDisplay().getWidth() - CornerTransform.dip2px(this, 20f);
        tv_title.initWidth(width);

        // Long text folds to three lines, without animation, with the suffix chosen in initNote.
        tv_title.setMaxLines(3);
        tv_title.setHasAnimation(false);
        tv_title.setCloseInNewLine(true);
        tv_title.setOpenSuffixColor(getResources().getColor(R.color.black));

        LinearLayoutManager manager = new LinearLayoutManager(NoteDetailActivity.this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerview_pic.setLayoutManager(manager);

        // The snap helper stops the horizontal list on one image per swipe, and DropIndicator
        // draws the position marks.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerview_pic);
        adapter = new NoteDetailAdapter(NoteDetailActivity.this, list, imgTagList);
        recyclerview_pic.setAdapter(adapter);
        //recyclerview_pic指示器
        recyclerview_pic.addItemDecoration(new DropIndicator());

        LinearLayoutManager layoutManager = new LinearLayoutManager(NoteDetailActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview_pl.setLayoutManager(layoutManager);
        // Nested scrolling is off so the comment list moves with the page instead of scrolling on
        // its own.
        recyclerview_pl.setNestedScrollingEnabled(false);
        noteplAdapter = new NoteplAdapter(NoteDetailActivity.this, plList);
        recyclerview_pl.setAdapter(noteplAdapter);

        noteplAdapter.setButtonClickListener(new NoteplAdapter.ButtonClickListener() {
            @Override
            public void onClick(int position) {
                // Visitors go to login; otherwise, guarded against quick double taps, the reply
                // box appears with the commenter's name as hint, takes focus and asks for the
                // keyboard.
                if (userBean == null) {
                    startActivity(new Intent(NoteDetailActivity.this, LoginActivity.class));
                } else {
                    if (ToolsUtil.noFastClick()) {
                        et_feedback.setVisibility(View.VISIBLE);
                        et_feedback.setHint("回复 " + plList.get(position).getNickname() + ":");
                        et_feedback.setHintTextColor(getResources().getColor(R.color.my_gray));
                        et_feedback.requestFocus();
                        showKeyboard();
                        // These ids stay set until another reply is chosen and are read only when
                        // the reply box is sent.
                        replyUserId = plList.get(position).getUserId();
                        commentId = plList.get(position).getCommentId();
                        pid = plList.get(position).getCommentId();
                    }
                }
            }
        });

        noteplAdapter.setOnItemClickListerer(new NoteplAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping a comment row opens that comment's thread, identified by note id and
                // comment id.
                Intent intent = new Intent(NoteDetailActivity.this, AllCommentsActivity.class);
                intent.putExtra("noteId", noteId);
                intent.putExtra("commentId", plList.get(position).getCommentId());
                startActivity(intent);
            }
        });

        keyboard_layout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int keyboardHeight) {
                // Lifts the reply box by the keyboard's height so it sits just above it; a 900 px
                // keyboard gives a shift of -900. Closing the keyboard puts the box back and hides
                // it.
                et_feedback.setTranslationY(-keyboardHeight);
            }

            @Override
            public void OnSoftClose() {
                et_feedback.setTranslationY(0);
                et_feedback.setVisibility(View.GONE);
            }
        });

        //键盘的回复键
        et_feedback.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action sends. The reply goes as comment type 2 with the target ids
                // chosen in the reply listener; returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    et_feedback.clearFocus();
                    et_feedback.setVisibility(View.GONE);
                    mPresenter.savenotecomment(userBean.getData().getUserId(), noteId, et_feedback.getText().toString(), 2, replyUserId, commentId, pid);
                    hideKeyboard();
                }
                return false;
            }
        });

        //键盘的评论键
        et_pl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Go, a logged-in user's text is posted as a type 1 comment with all reply ids
                // 0, and the box is emptied; the keyboard is hidden in either case.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    et_pl.clearFocus();
                    // A visitor who is not logged in is sent to login. The typed comment is not
                    // sent and stays in the box.
                    if (userBean == null) {
                        startActivity(new Intent(NoteDetailActivity.this, LoginActivity.class));
                    } else {
                        //发表评论
                        mPresenter.savenotecomment(userBean.getData().getUserId(), noteId, et_pl.getText().toString(), 1, 0, 0, 0);
                        et_pl.setText("");
                    }
                    hideKeyboard();
                }
                return false;
            }
        });

        // The comment bar avatar is the logged-in user's image, or the default head for visitors,
        // on load errors and while loading, cropped to a bordered circle.
        Glide.with(NoteDetailActivity.this).load(userBean == null ? R.mipmap.icon_default_head : userBean.getData().getImgPath())
                .apply(new RequestOptions().error(getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(NoteDetailActivity.this, 1, Color.parseColor("#FF0000")))
                .into(img_plhead);

        // A visitor is requested with user id -1; the answer arrives in getnotedetailSuccess or
        // getnotedetailError.
        mPresenter.getnotedetail((userBean == null ? -1 : userBean.getData().getUserId()), noteId);
    }

    //设置标签
    private void setTag(List<NoteDetailBean.Data.ImageTagList> imgTagList) {
        // Each call removes every tag view shown before, so only the tags of one second are on
        // screen at a time.
        if (frame.getChildCount() != 0) {
            frame.removeAllViews();
        }
        for (int i = 0; i < imgTagList.size(); i++) {
            //如果在视频中有标签显示
            int imgTagTime = imgTagList.get(i).getTime();
            // Tags are matched to the playback position in whole seconds, because the millisecond
            // position is divided by 1000 and truncated (2,999 ms gives 2). Only tags whose time
            // equals that second are added. This runs right after the video starts and again at
            // each later second of playback that has tags (setTimedTag).
            int currentPostion = (int) MediaPlayerManager.instance().getCurrentPositionWhenPlaying() / 1000;
            if (imgTagTime == currentPostion) {
                final int j = i;
                // The m* tag fields are reassigned for each inflated view, and
                // setLeftVisibleRightGone and setTagName act on them, so both must run in this
                // iteration, before the next tag is inflated.
                final View itemView = LayoutInflater.from(this).inflate(R.layout.layout_picture_tag_view, null, false);

                // left
                mTagLeftLayout = (LinearLayout) itemView.findViewById(R.id.layout_pic_tag_left);
                mTagLeftLayout.setVisibility(View.GONE);
                mLeftWhiteLineView = itemView.findViewById(R.id.view_white_line_left);
                mLeftWhiteLineView.setVisibility(View.GONE);
                mTagLeftImageView = (ImageView) itemView.findViewById(R.id.image_pic_tag_left);
                mTagLeftImageView.setVisibility(View.GONE);
                mTagLeftTextView = (TextView) itemView.findViewById(R.id.text_pic_tag_left);

                mTagRightLayout = (LinearLayout) itemView.findViewById(R.id.layout_pic_tag_right);
                mTagRightLayout.setVisibility(View.GONE);
                mRightWhiteLineView = itemView.findViewById(R.id.view_white_line_right);
                mRightWhiteLineView.setVisibility(View.GONE);
                mTagRightImageView = (ImageView) itemView.findViewById(R.id.image_pic_tag_right);
                mTagRightImageView.setVisibility(View.GONE);
                mTagRightTextView = (TextView) itemView.findViewById(R.id.text_pic_tag_right);
                mPointFramLayout = (FrameLayout) itemView.findViewById(R.id.layout_point);
                // The point of each tag runs the circle animation while shown.
                Animation animation = AnimationUtils.loadAnimation(NoteDetailActivity.this, R.anim.circle);
                mPointFramLayout.startAnimation(animation);

                // Orientation 0 shows the left label, which ends at the point; any other value
                // shows the right label.
                if (imgTagList.get(i).getOrientation() == 0) {
                    setLeftVisibleRightGone(true);
                } else {
                    setLeftVisibleRightGone(false);
                }
                setTagName(imgTagList.get(i).getTag());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                itemView.setLayoutParams(lp);
                frame.addView(itemView);

                // Each tag hides itself five seconds after being added, and stays in the frame
                // until the next setTag clears it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemView.setVisibility(View.INVISIBLE);
                    }
                }, 5 * 1000);

                //设置位置
                itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                        w = itemView.getWidth();
                        h = itemView.getHeight();
                        Log.d("NoteDetailAdapter", "w:" + w + "--h:" + h);
                        setLayout(j, itemView, imgTagList);
                        return true;
                    }
                });
            }
        }
    }

    //播放到新的一秒时，显示该秒的标签
    private void setTimedTag() {
        // Runs on the UI thread for every progress update. Updates within one second give the same
        // value, so 2,100 ms and 2,600 ms both give 2 and the second update returns here.
        int second = (int) MediaPlayerManager.instance().getCurrentPositionWhenPlaying() / 1000;
        if (second == tagSecond) {
            return;
        }
        tagSecond = second;
        // setTag runs only when some tag's time equals this second; seconds with no tags leave the
        // current tags alone. When the loop restarts, the second drops to 0, differs from
        // tagSecond, and the tags show again.
        for (int i = 0; i < imgTagList.size(); i++) {
            if (imgTagList.get(i).getTime() == second) {
                setTag(imgTagList);
                return;
            }
        }
    }

    //设置位置
    private void setLayout(int position, View itemView, List<NoteDetailBean.Data.ImageTagList> imgTagList) {
        float pointWidth = getResources().getDimension(R.dimen.dp_27);
        // Coordinates are "x,y" fractions of the video view's size; with a 1080 x 608 view and
        // "0.5,0.25" the point lands at 540, 152.
        xy = imgTagList.get(position).getCoordinates().split(",");
        float x = width * Float.valueOf(xy[0]);
        float y = height * Float.valueOf(xy[1]);
        orientation = imgTagList.get(position).getOrientation();
        // Orientation 0 puts the tag's right edge on the point (x - w), otherwise its left edge;
        // both center it vertically, so with h = 60 the top is 152 - 30 = 122.
        if (orientation == 0) {
            itemView.setX(x - w);
            itemView.setY(y - h / 2);
        } else {
            itemView.setX(x);
            itemView.setY(y - h / 2);
        }
    }

    /**
     * Names over 30 characters are cut to 30 plus "...", and both labels get the text while the
     * visible side is chosen separately; an empty name leaves the layout's own text.
     */
    private void setTagName(String tagName) {
        if (!TextUtils.isEmpty(tagName)) {
            if (tagName.length() > 30) {
                tagName = tagName.substring(0, 30) + "...";
            }
            mTagLeftTextView.setText(tagName);
            mTagRightTextView.setText(tagName);
        }

    }

    /**
     * Shows the side chosen by isLeft with its line and hides the other; the tag images stay
     * hidden on both sides.
     */
    private void setLeftVisibleRightGone(boolean isLeft) {
        if (isLeft) {
            mTagLeftLayout.setVisibility(View.VISIBLE);
            mLeftWhiteLineView.setVisibility(View.VISIBLE);
            mTagLeftImageView.setVisibility(View.GONE);

            mTagRightImageView.setVisibility(View.GONE);
            mTagRightLayout.setVisibility(View.GONE);
            mRightWhiteLineView.setVisibility(View.GONE);
        } else {
            mTagLeftLayout.setVisibility(View.GONE);
            mLeftWhiteLineView.setVisibility(View.GONE);

            mTagRightLayout.setVisibility(View.VISIBLE);
            mRightWhiteLineView.setVisibility(View.VISIBLE);
            mTagLeftImageView.setVisibility(View.GONE);
            mTagRightImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getnotedetailSuccess(NoteDetailBean noteDetailBean) {
        // Any status but 200 is ignored, so the screen keeps what it showed before.
        if (noteDetailBean.getStatus() == 200) {

            // A note counts as a video only when it has exactly one item and that path ends in
            // ".mp4"; every other note goes to the image strip.
            if (noteDetailBean.getData().getImgList().size() == 1 &&
                    noteDetailBean.getData().getImgList().get(0).getPath().endsWith(".mp4")) {
                relative_video.setVisibility(View.VISIBLE);
                videoPath = noteDetailBean.getData().getImgList().get(0).getPath();
                videoView.setUp(noteDetailBean.getData().getImgList().get(0).getPath(), VideoView.WindowType.NORMAL);
                // The panel hears the playback's progress; on the UI thread each new second of
                // playback is checked for timed tags.
                MyControlPanel controlPanel = new MyControlPanel(this) {
                    @Override
                    public void onProgressUpdate(int progress, long position, long duration) {
                        super.onProgressUpdate(progress, position, duration);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                setTimedTag();
                            }
                        });
                    }
                };
                // Tapping the video toggles play and pause, and the start button shows only while
                // paused.
                controlPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MediaPlayerManager.instance().isPlaying()) {
                            // 动态调用播放器的动作
                            MediaPlayerManager.instance().pause();
                            img_start.setVisibility(View.VISIBLE);
                        } else {
                            MediaPlayerManager.instance().start();
                            img_start.setVisibility(View.GONE);
                        }
                    }
                });
                videoView.setControlPanel(controlPanel);
                videoView.start();

                // Tags are replaced when the response has any; the post reads the view's size once
                // layout has run, and the first setTag shows the tags for the starting second.
                if (!noteDetailBean.getData().getImageTagList().isEmpty()) {
                    if (!imgTagList.isEmpty()) {
                        imgTagList.clear();
                    }
                    imgTagList.addAll(noteDetailBean.getData().getImageTagList());
                }

                videoView.post(new Runnable() {
                    @Override
                    public void run() {
                        width = videoView.getWidth();
                        height = videoView.getHeight();
                        setTag(imgTagList);
                    }
                });
            } else {
                // The image adapter holds list and imgTagList, so both are refilled in place
                // before it is notified.
                if (!list.isEmpty()) {
                    list.clear();
                }
                if (!noteDetailBean.getData().getImageTagList().isEmpty()) {
                    if (!imgTagList.isEmpty()) {
                        imgTagList.clear();
                    }
                    imgTagList.addAll(noteDetailBean.getData().getImageTagList());
                }
                list.addAll(noteDetailBean.getData().getImgList());
                adapter.notifyDataSetChanged();
                relative_video.setVisibility(View.GONE);
            }

            //分享数据
            shareUrl = noteDetailBean.getData().getShareUrl();
            // The share title is the note title, and the share image is the first item's path,
            // which is the video file for a video note.
            shareText = noteDetailBean.getData().getNote().getTitle();
            shareImgPath = noteDetailBean.getData().getImgList().get(0).getPath();
            for (int i = 0; i < noteDetailBean.getData().getImgList().size(); i++) {
                shareImgUrlList.add(noteDetailBean.getData().getImgList().get(i).getPath());
            }

            //编辑时传给发布页的图片
            imgPath.clear();
            // imgPath is emptied first, so repeated loads hold a single copy of each path.
            for (int i = 0; i < noteDetailBean.getData().getImgList().size(); i++) {
                imgPath.add(noteDetailBean.getData().getImgList().get(i).getPath());
            }

            //头像
            initUserData(noteDetailBean.getData().getMnbUser(), noteDetailBean.getData().getIsFriend());

            //笔记
            initNote(noteDetailBean.getData().getNote());

            //评论数量
            noteComNum = noteDetailBean.getData().getNote().getCommentNum();

            //评论数据
            mPresenter.getnotecomment(1, 50, noteId);

        }
    }

    //笔记
    private void initNote(NoteDetailBean.Data.Note note) {
        // When title and text are equal, no expand suffix is shown; otherwise "展开" is the suffix
        // that opens the folded text.
        if (note.getTitle().equals(note.getText())) {
            tv_title.setOpenSuffix("");
            tv_title.setOriginalText(note.getText());
        } else {
            tv_title.setOpenSuffix("展开");
            tv_title.setOriginalText(note.getText());
        }

        if (TextUtils.isEmpty(note.getAddress())) {
            tv_address.setVisibility(View.GONE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            // Shown as city·address, so city "A" and address "B" give "A·B"; an empty address
            // hides the row.
            tv_address.setText(note.getCity() + "·" + note.getAddress());
        }

        noteUserId = note.getUserId();

        // These views hold plain numbers, which the collect and like callbacks parse to add or
        // subtract one.
        tv_follownum.setText(String.valueOf(note.getCollectNum()));
        tv_plnum.setText(String.valueOf(note.getCommentNum()));
        tv_likenum.setText(String.valueOf(note.getLikeNum()));

        iscollect = note.getIscollect();
        islike = note.getIslike();

        //收藏
        if (iscollect.equals("true")) {
            img_follow.setImageResource(R.mipmap.icon_notefollow_check);
        } else {
            img_follow.setImageResource(R.mipmap.icon_notefollow_uncheck);
        }

        //点赞
        if (islike.equals("true")) {
            img_like.setImageResource(R.mipmap.icon_notelike_check);
        } else {
            img_like.setImageResource(R.mipmap.icon_notelike_uncheck);
        }
    }

    //用户数据
    private void initUserData(NoteDetailBean.Data.MnbUser mnbUser, int isFriend) {
        // Author avatar, with the default head when the path is empty.
        Glide.with(this).load(TextUtils.isEmpty(mnbUser.getImgPath()) ? R.mipmap.icon_default_head : mnbUser.getImgPath())
                .apply(new RequestOptions().error(getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(this, 1, Color.parseColor("#FF0000")))
                .into(img_head);
        tv_name.setText(mnbUser.getNickname());

        // Visitors see the follow icon; the button is hidden on one's own note and when isFriend
        // is 1, isFriend 0 shows the icon, and any other value leaves it as it was.
        if (userBean == null) {
            img_guanzhu.setImageResource(R.mipmap.icon_noattention);
        } else if (mnbUser.getUserId() == userBean.getData().getUserId()) {
            img_guanzhu.setVisibility(View.GONE);
        } else {
            if (isFriend == 0) {
                img_guanzhu.setImageResource(R.mipmap.icon_noattention);
            } else if (isFriend == 1) {
                img_guanzhu.setVisibility(View.GONE);
            }
        }

        msgUserId = mnbUser.getUserId();
        flag = mnbUser.getFlag();
    }

    @Override
    public void getnotedetailError(Throwable e) {

    }

    @Override
    public void getnotecommentSuccess(NoteplBean noteplBean) {
        // Status 200 replaces the list with this page (page 1, up to 50, requested from
        // getnotedetailSuccess); the count shown is the note's commentNum, not this list's size.
        if (noteplBean.getStatus() == 200) {
            if (!plList.isEmpty()) {
                plList.clear();
            }
            plList.addAll(noteplBean.getData().getData());
            noteplAdapter.notifyDataSetChanged();
            tv_count.setText("共" + noteComNum + "条");
        }
    }

    @Override
    public void getnotecommentError(Throwable e) {

    }

    @Override
    public void saveattentionSuccess(PrivacyBean privacyBean) {
        // A successful follow hides the button, the same state initUserData gives to friends.
        if (privacyBean.getStatus() == 200) {
            img_guanzhu.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void saveattentionError(Throwable e) {

    }

    @Override
    public void savenotecommentSuccess(PrivacyBean privacyBean) {
        // After a comment is saved the whole detail loads again, which also reloads the comments
        // and the count.
        if (privacyBean.getStatus() == 200) {
            mPresenter.getnotedetail(userBean.getData().getUserId(), noteId);
        } else {
            Toast.makeText(this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void savenotecommentError(Throwable e) {

    }

    @Override
    public void savenotecollectSuccess(PrivacyBean privacyBean) {
        // onClick already switched the icon; success sets it again, adds one to the shown count
        // ("12" becomes "13") and records the collected state, so the next tap uncollects.
        if (privacyBean.getStatus() == 200) {
            img_follow.setImageResource(R.mipmap.icon_notefollow_check);
            tv_follownum.setText(String.valueOf(Integer.parseInt(tv_follownum.getText().toString()) + 1));
            iscollect = "true";
        } else {
            Toast.makeText(this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void savenotecollectError(Throwable e) {

    }

    @Override
    public void deletenotecollectSuccess(PrivacyBean privacyBean) {
        // Reverse of savenotecollectSuccess: one is subtracted ("13" back to "12") and the state
        // becomes "false".
        if (privacyBean.getStatus() == 200) {
            img_follow.setImageResource(R.mipmap.icon_notefollow_uncheck);
            tv_follownum.setText(String.valueOf(Integer.parseInt(tv_follownum.getText().toString()) - 1));
            iscollect = "false";
        } else {
            Toast.makeText(this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deletenotecollectError(Throwable e) {

    }

    @Override
    public void savenotelikeSuccess(PrivacyBean privacyBean) {
        // Same pattern for likes: the icon is set, the shown count rises by one and the state
        // becomes "true".
        if (privacyBean.getStatus() == 200) {
            img_like.setImageResource(R.mipmap.icon_notelike_check);
            tv_likenum.setText(String.valueOf(Integer.parseInt(tv_likenum.getText().toString()) + 1));
            islike = "true";
        } else {
            Toast.makeText(this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void savenotelikeError(Throwable e) {

    }

    @Override
    public void deletenotelikeSuccess(PrivacyBean privacyBean) {
        // One is taken from the shown like count and the state becomes "false", so the next tap
        // likes again.
        if (privacyBean.getStatus() == 200) {
            img_like.setImageResource(R.mipmap.icon_notelike_uncheck);
            tv_likenum.setText(String.valueOf(Integer.parseInt(tv_likenum.getText().toString()) - 1));
            islike = "false";
        } else {
            Toast.makeText(this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deletenotelikeError(Throwable e) {

    }

    @Override
    public void deletenoteSuccess(PrivacyBean privacyBean) {
        // A deleted note is confirmed with a dialog whose button closes this screen.
        if (privacyBean.getStatus() == 200) {
            showDeleteDialog();
        } else {
            Toast.makeText(NoteDetailActivity.this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deletenoteError(Throwable e) {

    }

    @Override
    public void savenoteblacklistSuccess(PrivacyBean privacyBean) {
        // After a block the server message is shown and the screen closes; on failure only the
        // message shows.
        if (privacyBean.getStatus() == 200) {
            Toast.makeText(NoteDetailActivity.this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(NoteDetailActivity.this, privacyBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void savenoteblacklistError(Throwable e) {

    }

    /**
     * Not cancelable, so back or a tap outside cannot dismiss it; only the button closes the
     * screen.
     */
    private void showDeleteDialog() {
        new AlertDialog.Builder(NoteDetailActivity.this)
                .setMessage("删除成功")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @OnClick({R.id.img_back, R.id.img_more, R.id.img_guanzhu, R.id.img_head, R.id.img_follow, R.id.img_like,
            R.id.tv_allpl, R.id.img_start, R.id.img_full, 2131296899})
    public void onClick(View view) {
        // Actions that need a user send visitors to login; follow and like check the stored
        // preference while the others check userBean, which onRestart loads once the preference
        // exists.
        switch (view.getId()) {
            case R.id.img_back:
                NoteDetailActivity.this.finish();
                break;
            case R.id.img_more:
                if (userBean == null) {
                    startActivity(new Intent(NoteDetailActivity.this, LoginActivity.class));
                } else {
                    openBottomLog();
                }
                break;
            case R.id.img_guanzhu:
                if (userBean == null) {
                    startActivity(new Intent(NoteDetailActivity.this, LoginActivity.class));
                } else {
                    mPresenter.saveattention(userBean.getData().getUserId(), noteUserId);
                }
                break;
            case R.id.img_head:
                Intent intent = new Intent(NoteDetailActivity.this, UserMsgActivity.class);
                intent.putExtra("flag", flag);
                intent.putExtra("userId", msgUserId);
                startActivity(intent);
                break;
            // The icon is switched before the request goes out; the success callback then updates
            // the count and state.
            case R.id.img_follow:
                if (!SPUtil.contains(this, "user")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (iscollect.equals("true")) {
                        img_follow.setImageResource(R.mipmap.icon_notefollow_uncheck);
                        mPresenter.deletenotecollect(userBean.getData().getUserId(), noteId, noteUserId);
                    } else {
                        img_follow.setImageResource(R.mipmap.icon_notefollow_check);
                        mPresenter.savenotecollect(userBean.getData().getUserId(), noteId, noteUserId);
                    }
                }
                break;
            case R.id.img_like:
                if (!SPUtil.contains(this, "user")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (islike.equals("true")) {
                        img_like.setImageResource(R.mipmap.icon_notelike_uncheck);
                        mPresenter.deletenotelike(userBean.getData().getUserId(), noteId, noteUserId);
                    } else {
                        img_like.setImageResource(R.mipmap.icon_notelike_check);
                        mPresenter.savenotelike(userBean.getData().getUserId(), noteId, noteUserId);
                    }
                }
                break;
            case R.id.tv_allpl:
                if (userBean == null) {
                    startActivity(new Intent(NoteDetailActivity.this, LoginActivity.class));
                } else {
                    Intent intent1 = new Intent(NoteDetailActivity.this, AllCommentsOneActivity.class);
                    intent1.putExtra("noteId", noteId);
                    startActivity(intent1);
                }
                break;
            // Resumes only when paused; pausing is done by tapping the video itself.
            case R.id.img_start:
                if (!MediaPlayerManager.instance().isPlaying()) {
                    // 动态调用播放器的动作
                    MediaPlayerManager.instance().start();
                    img_start.setVisibility(View.GONE);
                }
                break;
            case R.id.img_full:
                //全屏时播放同一个链接
                VideoView jcv = new VideoView(NoteDetailActivity.this);
                jcv.setParentVideoView(videoView);  //设置当前播放器的主播放器
                jcv.setUp(videoPath, VideoView.WindowType.FULLSCREEN, videoView.getData());
                ControlPanel controlPanel = new ControlPanel(NoteDetailActivity.this);
                jcv.setControlPanel(controlPanel);
                jcv.startFullscreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
        }
    }

    /**
     * Reached only by logged-in users, since onClick checks first. Custom entries are added first,
     * then the share content is tailored per platform.
     */
    private void openBottomLog() {
        OnekeyShare oks = new OnekeyShare();

        if (SPUtil.contains(this, "user")) {
            // Ownership is decided against the note's user id from the server (the userId extra is
            // the other user's id when the note is opened from messages). Owners get edit and
            // delete; everyone else gets report and block.
            if (userBean.getData().getUserId() == noteUserId) {
                oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_note_edit), "编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ReleaseActivity gets flag 1 for an image note and 2 for a video note,
                        // together with all item paths.
                        int flag = TextUtils.isEmpty(videoPath) ? 1 : 2;
                        Intent intent = new Intent(NoteDetailActivity.this, ReleaseActivity.class);
                        intent.putExtra("flag", flag);
                        intent.putStringArrayListExtra("imgPath", imgPath);
                        startActivity(intent);
                    }
                });

                oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_note_laji), "删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The answer arrives in deletenoteSuccess, which shows the confirmation
                        // dialog.
                        mPresenter.deletenote(noteId);
                    }
                });
            } else {
                oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_report), "举报", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NoteDetailActivity.this, ReportActivity.class);
                        intent.putExtra("userId", userBean.getData().getUserId());
                        intent.putExtra("noteId", noteId);
                        startActivity(intent);
                    }
                });

                oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_block), "拉黑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The answer arrives in savenoteblacklistSuccess, which closes the screen
                        // on success.
                        mPresenter.savenoteblacklist(userBean.getData().getUserId(), noteId, "");
                    }
                });
            }
        }

        // Each platform is matched by name and gets its own fields; platforms not named here keep
        // the sheet's default parameters.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(shareText + shareUrl);
                    paramsToShare.setImageUrl(shareImgPath);
                }

                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(shareText);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImgPath);
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }

                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(shareText);
                    paramsToShare.setText(shareText);
                    paramsToShare.setFilePath(shareUrl);
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setImagePath(shareImgPath);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }

                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareText);
                    paramsToShare.setImageUrl(shareImgPath);
                    paramsToShare.setTitleUrl(shareUrl);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }

                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareText);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setImageUrl(shareImgPath);
                    paramsToShare.setSite(shareText);
                    paramsToShare.setSiteUrl(shareUrl);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }
                // The share itself is started by the share sheet once this callback returns.
            }
        });
        // The outcome of a share shows as a toast for completion, failure with the error message,
        // and cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareLogin", "onComplete ----> "+ " 分享成功");
                Toast.makeText(NoteDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareLogin", "onError ----> "+ " 失败" + throwable.getStackTrace());
                Log.d("ShareLogin", "onError ----> "+ " 失败" + throwable.getMessage());
                Toast.makeText(NoteDetailActivity.this, "分享失败： " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareLogin", "onCancel ----> "+ " 分享取消" );
                Toast.makeText(NoteDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        oks.show(MobSDK.getContext());
    }

    //显示键盘的方法
    public void showKeyboard(){
        // The keyboard is asked for 100 ms later, once et_feedback is visible and focused; if
        // showSoftInput reports failure, the keyboard is toggled instead.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    boolean showSoft = imm.showSoftInput(et_feedback, 0);
                    if (!showSoft) {
                        imm.toggleSoftInput(0, 0);
                    }
                }
            }
        }, 100);
    }

    //隐藏键盘的方法
    public void hideKeyboard() {
        // Also runs after a top-level comment is sent, so any reply draft is cleared and the reply
        // box hidden.
        et_feedback.clearFocus();
        et_feedback.setVisibility(View.GONE);
        et_feedback.setText("");
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS: the keyboard is not hidden if the user opened it explicitly.
            imm.hideSoftInputFromWindow(et_feedback.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 点击输入框外的区域时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press outside the visible reply box hides the keyboard, then the touch goes on as
        // usual. Other events take the route of Activity's default dispatch: the window first,
        // then onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int)event.getRawX();
            int y = (int)event.getRawY();
            if (et_feedback.getVisibility() == View.VISIBLE && !isTouchPointInView(et_feedback, x, y)) {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Edges count as inside; a box at left 0 and top 1500 measuring 1080 x 120 contains y 1620 but
     * not 1621.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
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

    @Override
    public void onBackPressed() {
        // When the player library reports that it handled the back press, the activity stays open.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground.
        MediaPlayerManager.instance().pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A visitor sent to login from this screen comes back logged in: the note is shown again
        // for that user, whom the guarded actions then use.
        if (userBean == null && SPUtil.contains(this, "user")) {
            userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
            // Loading the detail again with the new user id refreshes the follow, collect and like
            // states for that user.
            mPresenter.getnotedetail(userBean.getData().getUserId(), noteId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player and its views along with this screen.
        MediaPlayerManager.instance().releasePlayerAndView(this);
    }

    /**
     * 图片压缩
     */
    public Bitmap compressImage(Bitmap image) {

        // The bitmap is first encoded at quality 100, then re-encoded at 90, 80 and lower while
        // the result is over 100 KB. Because of whole-KB division, anything up to 103,423 bytes
        // passes; for example 250 KB at 100, 180 KB at 90 and 95 KB at 80 stops at 80. The last
        // encoding is then decoded back into a bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        while (
                baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }


}
