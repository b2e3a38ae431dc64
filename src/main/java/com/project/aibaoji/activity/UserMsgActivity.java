/*
 * Shows another user's profile: a header with avatar, nickname and follow, fan and like counts,
 * and a two-column grid of that user's notes or collected notes with pull-to-refresh and load-more
 * paging. initView reads the profile's userId from the Intent and fires three presenter requests.
 * Results arrive through the MyFragmentContract.View callbacks below, which fill either the header
 * views or the grid. The paging state (page, page_count, reOrLoad, noteOrCollection) is shared by
 * the refresh listeners, the tab clicks and the list callbacks, so every request sets reOrLoad
 * first to tell the callback whether to replace or append. Tapping a grid item opens
 * NoteDetailActivity for that note.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.MyNoteAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.CardBean;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.bean.UserNumBean;
import com.project.aibaoji.contract.MyFragmentContract;
import com.project.aibaoji.presenter.MyFragmentPresenter;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;
import com.project.aibaoji.util.SpaceItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserMsgActivity extends BaseMvpActivity<MyFragmentPresenter> implements MyFragmentContract.View {

    //加载xml
    @Override
    public int getLayoutId() {
        return R.layout.activity_usermsg;
    }

    @BindView(R.id.recyclerview_other)
    RecyclerView recyclerview_other;

    // 声明对象
    private MyNoteAdapter adapter;
    /**
     * list backs the grid in note mode and collList in collection mode. Each refresh callback
     * builds a new MyNoteAdapter over one of them, so the grid shows whichever list was refreshed
     * last.
     */
    private List<MyNote.Data1> list = new ArrayList<>();
    private List<MyNote.Data1> collList = new ArrayList<>();

    /**
     * The logged-in user parsed from the "user" JSON in SharedPreferences; it stays null when
     * nothing is stored.
     */
    private LoginUserCode userBean;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(R.id.relative_bg)
    RelativeLayout relative_bg;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_follownum)
    TextView tv_follownum;
    @BindView(R.id.tv_fansnum)
    TextView tv_fansnum;
    @BindView(R.id.tv_collecnum)
    TextView tv_collecnum;
    @BindView(R.id.relative_add)
    RelativeLayout relative_add;
    @BindView(R.id.tv_mynote)
    TextView tv_mynote;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_card)
    TextView tv_card;

    private List<CardBean.Data.Data1> cardList = new ArrayList<>();

    public boolean isLiu_main = false;//是否为刘海屏手机
    public int safeTop = 0;// 刘海高度

    @Override
    public void initView() {
        mPresenter = new MyFragmentPresenter(this);
        mPresenter.attachView(this);

        // 刘海
        isLiu_main = isLiu;
        // isLiu and safeInsetTop are inherited from the base activity.
        safeTop = safeInsetTop;
        // Pushes the follow button and the back arrow down by the notch height plus 20dp, and
        // grows the header background by the same notch height so its content clears the cutout.
        RelativeLayout.LayoutParams relative_add_params = (RelativeLayout.LayoutParams) relative_add.getLayoutParams();
        relative_add_params.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_add.setLayoutParams(relative_add_params);
        RelativeLayout.LayoutParams img_back_params = (RelativeLayout.LayoutParams) img_back.getLayoutParams();
        img_back_params.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        img_back.setLayoutParams(img_back_params);
        LinearLayout.LayoutParams relative_bg_params = (LinearLayout.LayoutParams) relative_bg.getLayoutParams();
        relative_bg_params.height = safeTop + relative_bg_params.height;
        relative_bg.setLayoutParams(relative_bg_params);

        // 获取用户信息
        if (SPUtil.contains(UserMsgActivity.this, "user")) {
            String user = (String) SPUtil.get(UserMsgActivity.this, "user", "");
            userBean = new Gson().fromJson(user, LoginUserCode.class);
        }
        // userId falls back to 0 when the caller passes no extra; every request below uses it as
        // the profile owner's id.
        userId = getIntent().getIntExtra("userId", 0);
        flag = getIntent().getIntExtra("flag", 0);//flag=0不是好友

        // Two-column grid with 5dp spacing between items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview_other.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_5), 2));
        recyclerview_other.setLayoutManager(gridLayoutManager);

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh returns to page 1 and sets reOrLoad to 1 so the success callback
                // clears and replaces the list. Only the currently selected tab is reloaded.
                reOrLoad = 1;
                page = 1;
                if (noteOrCollection == 1) {
                    mPresenter.getmynotelist(userId, page, limit);
                } else if (noteOrCollection == 2) {
                    mPresenter.getmynotecollectall(userId, page, limit);
                }
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                reOrLoad = 2;
                // page is incremented before it is checked against page_count. For example, with
                // page_count 3 and page at 3, page becomes 4, no request is sent and the spinner
                // just stops; page stays raised until a refresh or a tab switch resets it to 1.
                page = page + 1;
                if (page <= page_count) {
                    if (noteOrCollection == 1) {
                        mPresenter.getmynotelist(userId, page, limit);
                    } else if (noteOrCollection == 2) {
                        mPresenter.getmynotecollectall(userId, page, limit);
                    }
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        // The initial load asks for counts, profile info and the first page of notes;
        // noteOrCollection and reOrLoad both start at 1, so this first result replaces the note
        // list.
        mPresenter.getusernum(userId + "");
        mPresenter.getuserinfo(userId);
        mPresenter.getmynotelist(userId, page, limit);
    }

    /**
     * 关注
     */
    @Override
    public void saveattentionSuccess(PrivacyBean response) {
        // Status 200 means the follow succeeded; any other status shows the server's msg text
        // instead.
        if (response.getStatus() == 200) {
            ShowDialog.singleDialog(UserMsgActivity.this, "提示", "关注成功", "确定");
        } else {
            ShowDialog.singleDialog(UserMsgActivity.this, "提示", response.getMsg(), "确定");
        }
    }

    @Override
    public void saveattentionErroe(Throwable throwable) {

    }

    /**
     * 获取用户的数量：关注，粉丝，获赞
     */
    @Override
    public void getusernumSuccess(UserNumBean response) {
        // The like count goes into tv_collecnum and the attention count into tv_follownum; on any
        // non-200 status the previous text stays.
        if (response.getStatus() == 200) {
            tv_collecnum.setText(String.valueOf(response.getData().getLikeNum()));
            tv_fansnum.setText(String.valueOf(response.getData().getFansNum()));
            tv_follownum.setText(String.valueOf(response.getData().getAttentionNum()));
        }
    }

    @Override
    public void getusernumError(Throwable throwable) {

    }

    /**
     * page is 1-based, limit is the page size sent with every list request, and page_count is
     * overwritten by each list response.
     */
    private int page = 1;
    private int limit = 10;
    private int page_count = 1;//总页数
    private int noteOrCollection = 1;//1是我的笔记，2是我的收藏
    private int reOrLoad = 1;//1是下拉刷新，2是上拉加载
    private int userId = 0;
    private int flag = 0;//flag=0不是好友

    /**
     * 获取我的笔记
     */
    @Override
    public void getmynotelistSuccess(MyNote response) {
        // page_count is taken from every response in either tab. A reOrLoad of 1 replaces the
        // list, and anything else appends to it: after page 1 holds 10 items, a page 2 of 10 items
        // leaves 20.
        page_count = response.getData().getPage_count();
        if (reOrLoad == 1) {
            if (response.getStatus() == 200) {
                if (list.size() != 0) {
                    list.clear();
                }
                list.addAll(response.getData().getData());
                // Every refresh makes a new adapter instead of updating the old one, which is why
                // the click listener is attached again further down.
                adapter = new MyNoteAdapter(UserMsgActivity.this, list);
                recyclerview_other.setAdapter(adapter);
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }
        } else {
            if (response.getStatus() == 200) {
                for (int i = 0; i < response.getData().getData().size(); i++) {
                    list.add(response.getData().getData().get(i));
                }
                // Appending relies on the adapter made by the last refresh, which wraps list while
                // the note tab is active.
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            } else {
                smartrefreshlayout.finishLoadMore();
            }
        }

        // no adapter yet if the first load failed
        if (adapter == null) {
            return;
        }
        // The listener is attached again after each response; position indexes into list, so it
        // must match the adapter's data. The userId passed on is the profile owner's, not the
        // logged-in user's.
        adapter.setOnItemClickListerer(new MyNoteAdapter.ViewItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(UserMsgActivity.this, NoteDetailActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("noteId", list.get(position).getNoteId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getmynotelistError(Throwable throwable) {
        // Both indicators are stopped because the error path does not know which one is running. A
        // failed load-more rolls page back, so page 3 failing returns page to 2 and the next pull
        // asks for page 3 again.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        if (reOrLoad == 2) page--;
    }

    /**
     * 获取我的收藏
     */
    @Override
    public void getmynotecollectallSuccess(MyNote response) {
        // Same flow as the note callback but over collList. The click listener further down reads
        // noteIds from collList.
        page_count = response.getData().getPage_count();
        if (reOrLoad == 1) {
            if (response.getStatus() == 200) {
                if (collList.size() != 0) {
                    collList.clear();
                }
                collList.addAll(response.getData().getData());
                adapter = new MyNoteAdapter(UserMsgActivity.this, collList);
                recyclerview_other.setAdapter(adapter);
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }
        } else {
            if (response.getStatus() == 200) {
                for (int i = 0; i < response.getData().getData().size(); i++) {
                    collList.add(response.getData().getData().get(i));
                }
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishLoadMore();
            } else {
                smartrefreshlayout.finishLoadMore();
            }
        }

        // no adapter yet if the first load failed
        if (adapter == null) {
            return;
        }
        adapter.setOnItemClickListerer(new MyNoteAdapter.ViewItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(UserMsgActivity.this, NoteDetailActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("noteId", collList.get(position).getNoteId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getmynotecollectallError(Throwable throwable) {
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // As with notes, a failed load-more undoes the page increment so the same page is retried.
        if (reOrLoad == 2) page--;
    }

    @Override
    public void getuserinfoSuccess(UserMsg response) {
        if (response.getStatus() == 200) {
            // An empty imgPath loads the default head resource, which is also the placeholder and
            // the error image; the result is center-cropped, fully disk-cached and drawn as a
            // circle with border argument 2 and colour #FF0000.
            Glide.with(UserMsgActivity.this).load(TextUtils.isEmpty(response.getData().getImgPath()) ? R.mipmap.icon_default_head : response.getData().getImgPath()).apply(new RequestOptions().error(getResources().getDrawable(R.mipmap.icon_default_head))).placeholder(R.mipmap.icon_default_head).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransformWithBorder(UserMsgActivity.this, 2, Color.parseColor("#FF0000"))).into(img_head);
            tv_username.setText(response.getData().getNickname());
        }
    }

    @Override
    public void getuserinfoError(Throwable throwable) {

    }

    @OnClick({R.id.relative_add, R.id.tv_mynote, R.id.tv_collection, R.id.img_back, R.id.tv_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_add:
                // The follower is the stored login user and the followee is the profile being
                // viewed; a visitor is sent to login.
                if (!SPUtil.contains(this, "user")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                // The stored user is read again at click time rather than reusing userBean from
                // initView, so a login completed after this screen opened is picked up.
                userBean = new Gson().fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
                mPresenter.saveattention(userBean.getData().getUserId(), userId);
                break;
            case R.id.tv_mynote:
                // Switching tabs resets paging so the response replaces the grid, colours the
                // chosen tab black and the other name_gray, and sets noteOrCollection so later
                // refreshes and load-mores repeat the matching request.
                page = 1;
                reOrLoad = 1;
                tv_mynote.setTextColor(getResources().getColor(R.color.black));
                tv_collection.setTextColor(getResources().getColor(R.color.name_gray));
                noteOrCollection = 1;
                mPresenter.getmynotelist(userId, page, limit);
                break;
            case R.id.tv_collection:
                page = 1;
                reOrLoad = 1;
                tv_mynote.setTextColor(getResources().getColor(R.color.name_gray));
                tv_collection.setTextColor(getResources().getColor(R.color.black));
                noteOrCollection = 2;
                mPresenter.getmynotecollectall(userId, page, limit);
                break;
            case R.id.tv_card:
                if (flag == 0) {
                    ShowDialog.singleDialog(UserMsgActivity.this, "提示", "您还不是好友，无权查看", "确定");
                } else {
                    ShowDialog.singleDialog(UserMsgActivity.this, "提示", "您还不是好友，无权查看", "确定");
                }
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
