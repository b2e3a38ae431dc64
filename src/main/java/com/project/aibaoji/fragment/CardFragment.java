/*
 * Shows the user's card: an editable card name over a background image, album and photo counts,
 * and a two-column album grid with pull-to-refresh and paged load-more. Login state is checked
 * through the "user" entry in SPUtil. Without that entry, taps open LoginActivity and no cards are
 * requested. Requests go through CardFragmentPresenter and return in the Success and Error
 * callbacks. Those callbacks share page, page_count and reOrLoad to decide whether a page replaces
 * or extends list. Picking an image or pressing Go sends usercardinfoupdate, and a successful
 * update reloads the user info that fills the name and image.
 */
package com.project.aibaoji.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.aibaoji.R;
import com.project.aibaoji.activity.CardDetailActivity;
import com.project.aibaoji.activity.LoginActivity;
import com.project.aibaoji.activity.NewAlbumActivity;
import com.project.aibaoji.adapter.CardAdapter;
import com.project.aibaoji.base.BaseMvpFragment;
import com.project.aibaoji.bean.CardBean;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.CardFragmentConstract;
import com.project.aibaoji.presenter.CardFragmentPresenter;
import com.project.aibaoji.util.ArcImageView;
import com.project.aibaoji.util.GlideEngine;
import com.project.aibaoji.util.GlideRoundTransform;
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

//定义一个fragment
public class CardFragment extends BaseMvpFragment<CardFragmentPresenter> implements CardFragmentConstract.View {

    @BindView(R.id.et_editName)
    EditText et_editName;
    @BindView(R.id.img_edit)
    ImageView img_edit;
    @BindView(R.id.img_cardbg)
    ArcImageView img_cardbg;
    @BindView(R.id.recyclerview_card)
    RecyclerView recyclerview_card;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(R.id.tv_albumNum)
    TextView tv_albumNum;
    @BindView(R.id.tv_picNum)
    TextView tv_picNum;

    /**
     * The click handler treats adapter position 0 as an extra item before the cards and maps
     * position i to list item i - 1.
     */
    private CardAdapter adapter;

    /**
     * Page requested last, starting at 1; a refresh resets it to 1, and load-more increments it
     * before comparing it with page_count.
     */
    private int page = 1;

    /**
     * Number of cards asked for per page.
     */
    private int limit = 10;

    /**
     * Total pages reported by the last card response, whatever its status; load-more stops
     * requesting once page passes it.
     */
    private int page_count = 1;

    /**
     * Is 1 while the pending card request is a refresh, so its result replaces list. Is 2 while it
     * is a load-more, so its result is appended and a failure rolls page back.
     */
    private int reOrLoad = 1;


    /**
     * User parsed from the stored "user" JSON; its user id is passed to every presenter request in
     * this class.
     */
    private LoginUserCode userBean;

    /**
     * Backing list shared with the adapter, so it is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    private List<CardBean.Data.Data1> list = new ArrayList<>();

    /**
     * Local path of the image picked last, empty until one is picked; it is sent with the card
     * name in every usercardinfoupdate.
     */
    private String checkImgPath = "";

    private PictureSelector pictureSelector;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initView(View view) {
        // The presenter is created and attached before the listeners and the first requests below
        // can call it.
        mPresenter = new CardFragmentPresenter();
        mPresenter.attachView(this);


        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Adds dp_5 spacing between the items of the two-column grid set up next.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_5),2);
        recyclerview_card.addItemDecoration(spaceItemDecoration);
        recyclerview_card.setLayoutManager(manager);
        adapter = new CardAdapter(getActivity(), list);
        recyclerview_card.setAdapter(adapter);
        adapter.setOnItemClickListerer(new CardAdapter.HomeItemClickListener() {
            @Override
            public void onClick(int i) {
                // Without a stored user, only position 0 reacts, by opening login; the other
                // positions do nothing.
                if (!SPUtil.contains(getActivity(), "user")) {
                    if (i == 0) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } else {
                    if (i == 0) {
                        Intent intent = new Intent(getActivity(), NewAlbumActivity.class);
                        intent.putExtra("from", 0);
                        startActivity(intent);

                    } else {
                        // Position i opens the detail of card i - 1, passing its title image,
                        // title, card id and access setting; for example, position 1 opens list
                        // item 0.
                        Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                        intent.putExtra("img", list.get(i - 1).getTitleImg());
                        intent.putExtra("title", list.get(i - 1).getTitle());
                        intent.putExtra("cardId", list.get(i - 1).getCardId());
                        intent.putExtra("qx", list.get(i - 1).getAccessAuthority());

                        startActivity(intent);
                    }
                }


            }
        });

        et_editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Pressing Go sends the current name together with checkImgPath, which is still empty
            // if no image has been picked.
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //判断是否为回车键
                if (i == EditorInfo.IME_ACTION_GO) {
                    //关闭软件盘
                    mPresenter.usercardinfoupdate(userBean.getData().getUserId(), checkImgPath, et_editName.getText().toString());
                    // Hiding the keyboard also makes the field unfocusable until showKeyboard
                    // enables it again.
                    hideKeyboard();
                }
                // Returning false lets the default handling of the action run as well.
                return false;
            }
        });

        //监听输入
        et_editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end after each change, including the setText calls made
                // elsewhere in this class.
                et_editName.setSelection(s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 and marks the result to replace the list;
                // without a user, the spinner is stopped at once.
                reOrLoad = 1;
                page = 1;
                if (!SPUtil.contains(getActivity(), "user")) {
                    smartrefreshlayout.finishRefresh();
                } else {
                    mPresenter.getcardall(userBean.getData().getUserId(), page, limit);
                }
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                reOrLoad = 2;
                // page rises before the check. With page_count 3 and page 3, it becomes 4, exceeds
                // 3, and loading stops without a request. page then stays at 4 until the next
                // refresh resets it.
                page++;
                if (page > page_count) {
                    smartrefreshlayout.finishLoadMore();
                } else {
                    if (!SPUtil.contains(getActivity(), "user")) {
                        smartrefreshlayout.finishLoadMore();
                    } else {
                        mPresenter.getcardall(userBean.getData().getUserId(), page, limit);
                    }
                }
            }
        });

        // With a stored user, the profile and the first card page load at once (a view made again
        // starts over at page 1). Otherwise a default name and image are shown at full opacity.
        if (SPUtil.contains(getActivity(), "user")) {
            // The stored JSON is parsed into userBean here; the editor, image-pick and update
            // callbacks read the user id from it later.
            userBean = new Gson().fromJson((String) SPUtil.get(getActivity(), "user", ""), LoginUserCode.class);
            mPresenter.getuserinfo(userBean.getData().getUserId());
            page = 1;
            reOrLoad = 1;
            mPresenter.getcardall(userBean.getData().getUserId(), page, limit);
        } else {
            et_editName.setText("您的宝贝时光");
            img_cardbg.setAlpha(1f);
            img_cardbg.setImageResource(R.mipmap.icon_card_pic);
        }

        // Observes "savecard" events for this fragment's lifecycle; the value "success" shows a
        // created message, and any other value shows a failure message.
        LiveEventBus
                .get("savecard", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String value) {
                        if (value.equals("success")) {
                            showSuccessDialog("新建成功");
                        } else {
                            showSuccessDialog("新建失败");
                        }
                    }
                });

    }

    @Override
    public void getcardallSuccess(CardBean bean) {
        // page_count is read before the status check, so a response of any status changes the
        // load-more limit.
        page_count = bean.getData().getPage_count();

        // The album and photo counts change only on status 200; on other statuses, the old counts
        // stay.
        if (bean.getStatus() == 200) {
            tv_albumNum.setText(bean.getData().getCardAmount() + " 相册");
            tv_picNum.setText(bean.getData().getPhotoAmount() + " 照片");
        }
        // A refresh result replaces the whole list, and the refresh spinner is stopped whatever
        // the status.
        if (reOrLoad == 1) {
            if (bean.getStatus() == 200) {
                if (list.size() != 0) {
                    list.clear();
                }
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
                smartrefreshlayout.finishRefresh();
            } else {
                smartrefreshlayout.finishRefresh();
            }
        } else {
            // A load-more result is appended after the cards already shown, and the footer is
            // stopped whatever the status.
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
    public void getcardallError(Throwable err) {
        // Both the refresh and the load-more indicators are stopped, whichever request failed.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        // A failed load-more rolls page back, so the next load-more asks for the same page again;
        // for example, a failure on page 2 leaves page at 1.
        if (reOrLoad == 2) page--;
    }

    @Override
    public void usercardinfoupdateSuccess(UserMsg bean) {
        if (bean.getStatus() == 200) {
            // A successful card update reloads the user info, whose callback then sets the card
            // name and image from the returned data.
            mPresenter.getuserinfo(userBean.getData().getUserId());

        }
    }

    @Override
    public void usercardinfoupdateError(Throwable err) {

    }

    //基本信息
    @Override
    public void getuserinfoSuccess(UserMsg bean) {
        if (bean.getStatus() == 200) {
            //用户卡片图片设置背景
            et_editName.setText(bean.getData().getCardNickname());
            // The background drops to 0.3 opacity once a user's card data arrives; the logged-out
            // default in initView stays at full opacity.
            img_cardbg.setAlpha(0.3f);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_list_default)
                    .error(R.mipmap.icon_list_default)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new GlideRoundTransform(0, false));
            // Loads the card image path into img_cardbg, showing icon_list_default while loading
            // and on error.
            Glide.with(getActivity())
                    .load(bean.getData().getCardImgpath())
                    .apply(options)
                    .into(img_cardbg);

        }
    }

    @Override
    public void getgetuserinfoError(Throwable err) {

    }

    @OnClick({R.id.img_edit, R.id.img_cardbg})
    public void onClick(View view) {
        int id = view.getId();
        // For a stored user, the edit icon clears the name field and opens the keyboard; otherwise
        // it opens login.
        if (id == R.id.img_edit) {
            if (SPUtil.contains(getActivity(), "user")) {
                showKeyboard();
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }


        }
        // For a stored user, tapping the background opens the image picker; otherwise it opens
        // login.
        if (id == R.id.img_cardbg) {
            if (SPUtil.contains(getActivity(), "user")) {
                openPic();
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }


        }
    }

    private void openPic() {
        // Opens the gallery for at most and at least one image, with cropping and compression; the
        // pick comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        pictureSelector = PictureSelector.create(this);
        pictureSelector.openGallery(PictureMimeType.ofImage())
                .isWebp(false)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.ofPNG())// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩图片
                .compressQuality(80)// 图片压缩后输出质量
                .previewEggs(true)
                .minimumCompressSize(300)// 图片压缩最低压缩像素大小
                .scaleEnabled(true)// 裁剪时，是否允许用户手势缩放画面
                .rotateEnabled(false)// 裁剪时，是否允许手势旋转角度
                .scaleEnabled(true)// 裁剪功能时，是否允许缩放功能
                .enableCrop(true)// 是否裁剪，默认false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .rotateEnabled(false)// 裁剪时，是否允许旋转
                .scaleEnabled(true)// 裁剪框是否可以缩放
                .isMaxSelectEnabledMask(true)// 多选情况下图片选择达到最大限制时未选中的图片是否显示一层遮罩，默认true
                .videoMaxSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled; any other result is
        // passed to super alone.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The file path is read by Android version: getAndroidQToPath on Q, getRealPath above
            // Q, and getPath below it.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                checkImgPath = selectList.get(0).getAndroidQToPath();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                checkImgPath = selectList.get(0).getRealPath();
            } else {
                checkImgPath = selectList.get(0).getPath();
            }


            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .placeholder(R.mipmap.icon_list_default)
                    .error(R.mipmap.icon_list_default)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(0, false));
            // The picked image is shown at once, before the update request completes.
            Glide.with(getActivity())
                    .load(checkImgPath)
                    .apply(options)
                    .into(img_cardbg);

            // Sends the picked path with the name currently in the field; on success, the user
            // info is reloaded.
            mPresenter.usercardinfoupdate(userBean.getData().getUserId(), checkImgPath, et_editName.getText().toString());

        }

    }

    /**
     * Makes the name field unfocusable and hides the soft keyboard for its window; showKeyboard
     * must make the field focusable again before it can be edited.
     */
    public void hideKeyboard() {
        //关闭软件盘
        et_editName.setFocusable(false);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_editName.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // 清空文字
        et_editName.setText("");
        // Focus has to be enabled here because hideKeyboard turned it off.
        et_editName.setFocusable(true);
        et_editName.setFocusableInTouchMode(true);
        et_editName.requestFocus();

        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //延迟100ms弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If showSoftInput reports that the keyboard was not shown, toggleSoftInput is
                // tried instead.
                if (imm != null && !imm.showSoftInput(et_editName, 0)) {
                    imm.toggleSoftInput(0, 0);
                }
            }
        }, 100);

    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, the field is refreshed from storage and cards reload as a refresh of
        // page 1, so pages loaded before are not appended twice. This local variable shadows the
        // field and only decides whether to send the request.
        LoginUserCode userBean = null;
        if (SPUtil.contains(getActivity(), "user")) {
            this.userBean = new Gson().fromJson((String) SPUtil.get(getActivity(), "user", ""), LoginUserCode.class);
            userBean = new Gson().fromJson((String) SPUtil.get(getActivity(), "user", ""), LoginUserCode.class);
        }
        if (userBean != null) {
            page = 1;
            reOrLoad = 1;
            mPresenter.getcardall(userBean.getData().getUserId(), page, limit);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, cards reload from page 1 for a stored user, or the list
        // is emptied when none is stored. The userBean field is left as it was.
        if (!hidden) {
            LoginUserCode userBean = null;
            if (SPUtil.contains(getActivity(), "user")) {
                userBean = new Gson().fromJson((String) SPUtil.get(getActivity(), "user", ""), LoginUserCode.class);

            }
            if (userBean != null) {
                page = 1;
                reOrLoad = 1;
                mPresenter.getcardall(userBean.getData().getUserId(), page, limit);
            } else {
                // With no stored user, the cards are removed from the shared list and the adapter
                // is told.
                list.clear();
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Shows msg in a dialog that back presses and outside taps cannot cancel, so only its 确定
     * button closes it.
     */
    private void showSuccessDialog(String msg) {//AlertDialog 弹窗
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消按钮方法,已默认关闭AlertDialog
                    }
                })
                .setCancelable(false)
                .show();
    }

}
