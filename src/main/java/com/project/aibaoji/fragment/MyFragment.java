/*
 * Shows the signed-in user's profile screen: follower, following and like counts, avatar, name and
 * description, and a two-column grid of either their own notes or the notes they collected, paged
 * through a pull-to-refresh layout. When a user is stored, each resume parses the stored "user"
 * JSON and asks the presenter for counts, profile and page 1 of own notes. The presenter's success
 * and error callbacks then fill the views. The fields page, reOrLoad and noteOrCollection are
 * shared state: handlers set them before each request, and the callbacks read them to choose
 * between replacing and appending and to pick the list that backs the adapter. Taps on the tabs
 * and on the follow and fans links send users with no stored login to LoginActivity.
 */
package com.project.aibaoji.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.project.aibaoji.MainActivity;
import com.project.aibaoji.R;
import com.project.aibaoji.activity.LoginActivity;
import com.project.aibaoji.activity.MyFansActivity;
import com.project.aibaoji.activity.MyFollowActivity;
import com.project.aibaoji.activity.NoteDetailActivity;
import com.project.aibaoji.activity.OptionActivity;
import com.project.aibaoji.adapter.MyNoteAdapter;
import com.project.aibaoji.base.BaseMvpFragment;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.bean.UserNumBean;
import com.project.aibaoji.contract.MyFragmentContract;
import com.project.aibaoji.presenter.MyFragmentPresenter;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.SpaceItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of MyFragmentContract, so the presenter attached in initView calls back
 * into the methods below.
 */
public class MyFragment extends BaseMvpFragment<MyFragmentPresenter> implements MyFragmentContract.View {

    @BindView(R.id.recyclerview_my)
    RecyclerView recyclerview_my;
    @BindView(R.id.relative_option)
    RelativeLayout relative_option;
    @BindView(R.id.relative_bg)
    RelativeLayout relative_bg;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_fansnum)
    TextView tv_fansnum;
    @BindView(R.id.tv_follownum)
    TextView tv_follownum;
    @BindView(R.id.tv_collecnum)
    TextView tv_collecnum;
    @BindView(R.id.tv_mynote)
    TextView tv_mynote;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    private LoginUserCode userBean;
    @BindView(R.id.smartrefreshlayout)
    RefreshLayout smartrefreshlayout;
    private MyNoteAdapter adapter;
    /**
     * page is the 1-based page last requested, limit the page size, and page_count the total page
     * count from the latest list response; load-more compares page against page_count.
     */
    private int page = 1, limit = 10, page_count = 1;
    private int noteOrCollection = 1;//1.我的笔记，2.我收藏的
    private int reOrLoad = 1;//1.刷新，2.加载更多
    /**
     * list backs the adapter on the notes tab and collList on the collection tab; each tab switch
     * empties the other tab's list.
     */
    private List<MyNote.Data1> list=new ArrayList<>();
    private List<MyNote.Data1> collList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        // The refresh, load-more and tap handlers and onShowChanged all call mPresenter, so it has
        // to be set before any of them run.
        mPresenter = new MyFragmentPresenter(getActivity());
        mPresenter.attachView(this);

        // The cast requires this fragment to be hosted by MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relative_option.getLayoutParams();
        // Pushes the options button below the top inset. For example, safeTop 24 plus a 60px
        // dp_20 gives a 84px margin.
        params.topMargin = activity.safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_option.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) relative_bg.getLayoutParams();
        // Adds the same top inset to the header background's layout height; e.g. a 300px height
        // with safeTop 24 becomes 324px.
        params1.height = activity.safeTop + params1.height;
        relative_bg.setLayoutParams(params1);

        // userBean stays null when no "user" entry is stored; the refresh and tap handlers check
        // for one first, and load-more sends nothing before a list has come.
        if (SPUtil.contains(getActivity(), "user")) {
            String str = (String) SPUtil.get(getActivity(), "user", "");
            Gson gson = new Gson();
            userBean = gson.fromJson(str, LoginUserCode.class);
        }


        // Two columns, with SpaceItemDecoration given a dp_5 gap and the same span count of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview_my.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_5), 2));
        recyclerview_my.setLayoutManager(gridLayoutManager);

        relative_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), OptionActivity.class), 1);
            }
        });

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and marks the request as a replace, so the
                // success callback rebuilds the adapter instead of appending.
                reOrLoad = 1;
                page = 1;
                // With no stored login the spinner is only stopped; otherwise the request follows
                // the active tab.
                if (!SPUtil.contains(getActivity(), "user")) {
                    smartrefreshlayout.finishRefresh();
                } else if (noteOrCollection == 1) {
                    mPresenter.getmynotelist(userBean.getData().getUserId(), page, limit);
                } else {
                    mPresenter.getmynotecollectall(userBean.getData().getUserId(), page, limit);
                }

            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reOrLoad = 2;
                // page is advanced before the check; e.g. with page 2 and page_count 2 it becomes
                // 3, no request is sent, and it stays above page_count until a refresh, resume or
                // tab switch resets it to 1.
                page += 1;
                if (page <= page_count) {
                    if (noteOrCollection == 1) {
                        mPresenter.getmynotelist(userBean.getData().getUserId(), page, limit);
                    } else {
                        mPresenter.getmynotecollectall(userBean.getData().getUserId(), page, limit);
                    }
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the options, detail, follow, fans or login
        // screens reloads the profile and the notes tab.
        onShowChanged(true);
    }

    private void onShowChanged(boolean isShow) {
        if (isShow) {
            if (SPUtil.contains(getActivity(), "user")) {
                String str = (String) SPUtil.get(getActivity(), "user", "");
                Gson gson = new Gson();
                userBean = gson.fromJson(str, LoginUserCode.class);
                // The counts request takes the user id as a string, while the other requests take
                // the raw id.
                mPresenter.getusernum("" + userBean.getData().getUserId());
                mPresenter.getuserinfo(userBean.getData().getUserId());
                // Resets to page 1, replace mode and the notes tab, so a resume always shows own
                // notes, whichever tab was open before.
                page = 1;
                reOrLoad = 1;
                tv_mynote.setTextColor(getResources().getColor(R.color.black));
                tv_collection.setTextColor(getResources().getColor(R.color.name_gray));
                noteOrCollection = 1;
                mPresenter.getmynotelist(userBean.getData().getUserId(), page, limit);
            }
        }
    }


    /**
     * A failed counts request leaves the previously shown counts in place.
     */
    @Override
    public void getusernumError(Throwable e) {

    }

    @Override
    public void getusernumSuccess(UserNumBean userNumBean) {
        // Any status other than 200 leaves the counts unchanged.
        if (userNumBean.getStatus() == 200) {
            tv_collecnum.setText(String.valueOf(userNumBean.getData().getLikeNum()));
            tv_fansnum.setText(String.valueOf(userNumBean.getData().getFansNum()));
            tv_follownum.setText(String.valueOf(userNumBean.getData().getAttentionNum()));
        }
    }

    @Override
    public void getmynotelistError(Throwable e) {
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // Undoes the page advance made by load-more so the next attempt asks for the same page
        // again; after a failed refresh page stays at 1.
        if (reOrLoad == 2) page--;
    }

    @Override
    public void getmynotelistSuccess(MyNote myNote) {
        // page_count is read before the status check, so it is updated even for a non-200
        // response, and it gates later load-more calls.
        page_count = myNote.getData().getPage_count();
        if (reOrLoad == 1) {
            if (myNote.getStatus() == 200) {
                if( list.size()!=0){
                    list.clear();
                }
                list.addAll(myNote.getData().getData());
                // Each successful refresh builds a new adapter and replaces whatever adapter the
                // grid held, including one built on collList.
                adapter = new MyNoteAdapter(getActivity(), list);
                recyclerview_my.setAdapter(adapter);
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }
        } else {
            if (myNote.getStatus() == 200) {
                // Appends this page's items to list and then notifies the current adapter, which
                // was built on list by the last refresh.
                for (int i = 0; i < myNote.getData().getData().size(); i++) {
                    list.add(myNote.getData().getData().get(i));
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
        // The item click listener is set again after every response; it reads list at click time,
        // so positions cover appended items.
        adapter.setOnItemClickListerer(new MyNoteAdapter.ViewItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
                intent.putExtra("userId", userBean.getData().getUserId());
                intent.putExtra("noteId", list.get(position).getNoteId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getmynotecollectallError(Throwable e) {
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // Same rollback as the notes error path, because both lists share page and reOrLoad.
        if (reOrLoad == 2) page--;
    }

    @Override
    public void getmynotecollectallSuccess(MyNote myNote) {
        // Mirrors the notes callback but fills collList, with collList's own adapter for a
        // refresh.
        page_count = myNote.getData().getPage_count();
        if (reOrLoad == 1) {
            if (myNote.getStatus() == 200) {
                if( collList.size()!=0){
                    collList.clear();
                }
                collList.addAll(myNote.getData().getData());
                adapter = new MyNoteAdapter(getActivity(), collList);
                recyclerview_my.setAdapter(adapter);
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }
        } else {
            if (myNote.getStatus() == 200) {
                for (int i = 0; i < myNote.getData().getData().size(); i++) {
                    collList.add(myNote.getData().getData().get(i));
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
                Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
                // Unlike own notes, the detail screen receives each collected note's author id
                // rather than the signed-in user's id.
                intent.putExtra("userId", collList.get(position).getUserId());
                intent.putExtra("noteId", collList.get(position).getNoteId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_mynote, R.id.tv_collection, R.id.tv_gz, R.id.tv_fs})
    public void onClick(View view) {
        // Every bound tap needs a stored login; without one the login screen opens and nothing
        // else runs.
        if (!SPUtil.contains(getActivity(), "user")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_gz:
                Intent intent1 = new Intent(getActivity(), MyFollowActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_fs:
                Intent intent2 = new Intent(getActivity(), MyFansActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_mynote:
                // Empties the collection list and notifies any shown adapter before the new
                // request; the response then builds a fresh adapter on list.
                if( collList.size()!=0){
                    collList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                reOrLoad = 1;
                tv_mynote.setTextColor(getResources().getColor(R.color.black));
                tv_collection.setTextColor(getResources().getColor(R.color.name_gray));
                noteOrCollection = 1;
                mPresenter.getmynotelist(userBean.getData().getUserId(), page, limit);
                break;
            case R.id.tv_collection:
                // Reverses the notes branch: own notes are cleared, the tab colours swap, and
                // noteOrCollection 2 routes later refresh and load-more calls to the collection
                // request.
                if( list.size()!=0){
                    list.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                reOrLoad = 1;
                tv_mynote.setTextColor(getResources().getColor(R.color.name_gray));
                tv_collection.setTextColor(getResources().getColor(R.color.black));
                noteOrCollection = 2;
                mPresenter.getmynotecollectall(userBean.getData().getUserId(), page, limit);
                break;
        }
    }

    @Override
    public void getuserinfoError(Throwable e) {

    }

    @Override
    public void getuserinfoSuccess(UserMsg userMsg) {
        if (userMsg.getStatus() == 200) {
            // An empty image path falls back to the default head drawable, which also serves as
            // placeholder and error image; the loaded image is centre-cropped and circled with a
            // border of width 2 in #FF0000.
            Glide.with(getActivity()).load(TextUtils.isEmpty(userMsg.getData().getImgPath()) ? R.mipmap.icon_default_head : userMsg.getData().getImgPath())
                    .apply(new RequestOptions().error(getActivity().getResources().getDrawable(R.mipmap.icon_default_head)))
                    .placeholder(R.mipmap.icon_default_head).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransformWithBorder(getActivity(), 2, Color.parseColor("#FF0000")))
                    .into(img_head);
            // Name and description are set only for a 200 status, together with the avatar.
            tv_username.setText(userMsg.getData().getNickname());
            tv_content.setText(userMsg.getData().getDescription());
        }
    }

    @Override
    public void onDestroy() {
        // Only defers to the base class.
        super.onDestroy();
    }

    /**
     * Attention saving is part of the contract, but this screen does nothing with its result or
     * failure.
     */
    @Override
    public void saveattentionErroe(Throwable e) {

    }

    @Override
    public void saveattentionSuccess(PrivacyBean privacyBean) {

    }
}
