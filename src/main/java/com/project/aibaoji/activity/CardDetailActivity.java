/*
 * Shows one card's photos in a three-column grid under month header rows, with the card's title,
 * cover image and photo count in the header. Every load goes through the presenter's
 * getcarddetailall. Its result lands in getcarddetailallSuccess, which rebuilds the shared list,
 * the adapter and imgList together. A reload is started from initView, pull-to-refresh, onResume,
 * the "savecard" event and a successful upload. Images picked in the gallery come back through
 * onActivityResult and are sent to savecarddetial. Tapping the cover opens the album editor with
 * request code 66, whose result codes either close this screen or update the header.
 */
package com.project.aibaoji.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.CardDetailAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.CardDetailContract;
import com.project.aibaoji.presenter.CardDetailPresenter;
import com.project.aibaoji.util.GlideEngine;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CardDetailActivity extends BaseMvpActivity<CardDetailPresenter> implements CardDetailContract.View {

    @BindView(R.id.recyclerview_card)
    RecyclerView recyclerview_card;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_upload)
    ImageView img_upload;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    /**
     * Copy of the base activity's isLiu flag, taken in initView.
     */
    public boolean isLiu_main = false;
    /**
     * Top safe inset copied from the base activity in initView and used to push the title bar
     * down.
     */
    public int safeTop = 0;
    private CardDetailAdapter adapter;
    private int page = 1, limit = 10, page_count = 1, reOrLoad = 1;
    /**
     * Rows shown by the grid: header rows have an empty imgPath and an addTime cut to its first
     * seven characters, and photo rows are the server items in order. The adapter and the span
     * lookup both read this same list.
     */
    private List<CardListBean.Data> list = new ArrayList<>();
    private LoginUserCode bean;
    private String img = "", title = "";
    private int cardId = 0, qx = 0;
    /**
     * Image paths of the photo rows in list order, so that a tapped grid position can be turned
     * into a photo index for the viewer.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private List<String > dateList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_carddetail;
    }

    @Override
    public void initView() {
        mPresenter = new CardDetailPresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The title bar sits below the safe inset plus 20dp; the cast requires the bar's parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) relative_title.getLayoutParams();
        mParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(mParams);
        // If no "user" entry is stored, bean stays null.
        if (SPUtil.contains(this, "user")) {
            Gson gson = new Gson();
            bean = gson.fromJson((String) SPUtil.get(this, "user", ""), LoginUserCode.class);
        }
        // Card data passed in by the caller; a missing cardId or qx falls back to 0, and a missing
        // img or title is null.
        img = getIntent().getStringExtra("img");
        title = getIntent().getStringExtra("title");
        qx = getIntent().getIntExtra("qx", 0);
        cardId = getIntent().getIntExtra("cardId", 0);
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the whole card; the success and error callbacks both call
                // finishRefresh to stop the header.
                mPresenter.getcarddetailall(cardId);
            }
        });
        tv_title.setText(title);
        Glide.with(this).load(img).centerCrop().placeholder(R.mipmap.icon_bg_default).error(R.mipmap.icon_bg_default)
                .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_bg);
        mPresenter.getcarddetailall(cardId);
        // The observer is tied to this activity's lifecycle. Any value other than "success" shows
        // the failure message, and the card reloads in both cases.
        LiveEventBus.get("savecard", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s.equals("success")){
                    showSuccessDialog("编辑成功");
                }else {
                    showSuccessDialog("编辑失败");
                }
                mPresenter.getcarddetailall(cardId);
            }
        });
    }

    @Override
    public void getcarddetailallSuccess(CardListBean bean) {
        // Only status 200 rebuilds the grid; any other status stops the refresh and shows the
        // server's message.
        if(bean.getStatus() == 200){
            // The list is cleared first so that repeated reloads do not append duplicate rows.
            if(!list.isEmpty()){
                list.clear();
            }
            // The first header takes its month from the first item. After that, each item whose
            // month differs from the latest header gets a new header before it. Months A, A, B
            // give [hdrA, A1, A2, hdrB, B1]. Months A, B, A give a second hdrA before the last
            // item.
            if (bean.getData().size()!=0) {
                CardListBean.Data timeData = new CardListBean.Data();
                timeData.setAddTime(bean.getData().get(0).getAddTime().substring(0, 7));
                timeData.setImgPath("");
                list.add(0, timeData);
                // month of the most recent header row
                String month = timeData.getAddTime();
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Both strings are seven characters long, so contains matches only an equal
                    // month.
                    if (!month.contains(bean.getData().get(i).getAddTime().substring(0, 7))) {
                        CardListBean.Data timeData1 = new CardListBean.Data();
                        timeData1.setAddTime(bean.getData().get(i).getAddTime().substring(0, 7));
                        timeData1.setImgPath("");
                        list.add(timeData1);
                        month = timeData1.getAddTime();
                        list.add(bean.getData().get(i));
                    } else {
                        list.add(bean.getData().get(i));
                    }
                }
            }
            // A new layout manager and adapter are built on every successful load; the span lookup
            // reads the list live.
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows (empty path) fill all three columns, and photos take one column
                    // each.
                    if (list.get(position).getImgPath().equals("")) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            recyclerview_card.setLayoutManager(manager);
            adapter = new CardDetailAdapter(this, list);
            recyclerview_card.setAdapter(adapter);
            adapter.setOnItemClickListerer(new CardDetailAdapter.RelativeItemClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(CardDetailActivity.this, LookCardActivity.class);
                    intent.putExtra("cardId", cardId);
                    // Finds the tapped path's position in imgList; if a path appears twice the
                    // last match wins, and a path not found (such as a header's empty path) gives
                    // 0.
                    int index = 0;
                    for (int i = 0; i < imgList.size(); i++){
                        if(list.get(position).getImgPath().equals(imgList.get(i))){
                            index = i;
                        }
                    }
                    intent.putExtra("position", index);
                    intent.putExtra("cardTitle",title);
                    startActivity(intent);
                }
            });
            smartrefreshlayout.finishRefresh();
            // Counts only the photo rows. For example, two headers and five photos show "5张照片".
            int num = 0;
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getImgPath().equals("")) {
                    num = num + 1;
                }
            }
            tv_num.setText(num + "张照片");
            // imgList is rebuilt from the same non-empty paths that were just counted, so indexes
            // match the order of photos in the grid.
            if(!imgList.isEmpty()){
                imgList.clear();
            }

            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty( list.get(i).getImgPath()))
                    imgList.add(list.get(i).getImgPath());
            }
        } else {
            smartrefreshlayout.finishRefresh();
            ShowDialog.singleDialog(this, "提示", bean.getMsg(), "确定");
        }
    }

    @Override
    public void getcarddetailallError(Throwable e) {
        // On failure the old rows stay on screen; only the spinner stops.
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void savecarddetialSuccess(PrivacyBean bean) {
        // A successful upload reloads the card so the new photos and count appear.
        if(bean.getStatus() == 200){
            mPresenter.getcarddetailall(cardId);
        }else {
            ShowDialog.singleDialog(this, "提示", bean.getMsg(), "确定");
        }
    }

    @Override
    public void savecarddetialError(Throwable e) {
        ShowDialog.singleDialog(this, "提示", "上传失败", "确定");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed gallery pick (RESULT_OK with CHOOSE_REQUEST) is uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> obtainSelectorList = PictureSelector.obtainMultipleResult(data);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < obtainSelectorList.size(); i++) {
                    LocalMedia localMedia = obtainSelectorList.get(i);
                    // The file path is chosen by OS level: getAndroidQToPath on Android Q,
                    // getRealPath above Q, and getPath below Q.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        list.add(localMedia.getAndroidQToPath());
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        list.add(localMedia.getRealPath());
                    } else {
                        list.add(localMedia.getPath());
                    }
                }
                mPresenter.savecarddetial(cardId, list);
            }
        }
        // Request 66 comes from the cover tap; result 33 from the editor closes this screen too.
        if (requestCode == 66 && resultCode == 33) {
            finish();
        }
        // Result 22 carries the edited title, photo count, access level and cover (kept for the
        // next edit). Here data is read without a null check.
        if (requestCode == 66 && resultCode == 22) {
            title = data.getStringExtra("title");
            int num = data.getIntExtra("num", 0);
            tv_title.setText(title);
            tv_num.setText(num + "张照片");
            // qx keeps its current value if the extra is missing, but img becomes null in that
            // case.
            qx = data.getIntExtra("qx", qx);
            img = data.getStringExtra("img");
            Glide.with(this).load(img).centerCrop().into(img_bg);
        }
    }

    /**
     * Bound by the generated view binding, which forwards clicks on these three views here.
     */
    @OnClick({R.id.relative_title, R.id.img_upload, R.id.img_bg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_title:
                finish();
                break;
            case R.id.img_upload:
                // Opens the image picker for up to 9 images with compression at quality 80; files
                // below the 300 minimum size are not compressed. The result returns under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isWebp(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .previewEggs(true)
                        .compress(true)
                        .compressQuality(80)
                        .minimumCompressSize(300)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img_bg:
                // The editor gets the title currently shown plus the cover, cardId and qx. Request
                // code 66 ties its result to the branches in onActivityResult.
                Intent intent = new Intent(CardDetailActivity.this, NewAlbumActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("cardId", cardId);
                intent.putExtra("title", tv_title.getText().toString());
                intent.putExtra("img", img);
                intent.putExtra("qx", qx);
                startActivityForResult(intent, 66);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when coming back from the viewer, picker or editor; the null check covers a
        // resume before initView has created the presenter.
        if(mPresenter != null){
            mPresenter.getcarddetailall(cardId);
        }
    }

    /**
     * The message is modal because it can't be cancelled, and its single button only dismisses it.
     */
    private void showSuccessDialog(String content) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(content)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
    }
}
