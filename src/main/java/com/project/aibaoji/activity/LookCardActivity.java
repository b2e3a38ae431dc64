package com.project.aibaoji.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.aibaoji.R;
import com.project.aibaoji.adapter.LookCardAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.LookCardContract;
import com.project.aibaoji.presenter.LookCardPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one card's photos as a stack (SwipeCardRecyclerView) whose top card is swiped away to bring
 * up the next, starting at the photo the caller tapped ("cardId", "position" among photos only,
 * "cardTitle"). A photo's text is edited from its edit area and the top photo is deleted from the
 * title bar; both reload the photos.
 */
public class LookCardActivity extends BaseMvpActivity<LookCardPresenter> implements LookCardContract.LookView {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.recyclerview_look)
    RecyclerView recyclerview_look;
    public boolean isLiu_main = false;
    public int safeTop = 0;
    private List<CardListBean.Data> list = new ArrayList<>();
    /** The photos in the server's order; list is the same photos turned so the top card comes first. */
    private List<CardListBean.Data> photos = new ArrayList<>();
    private LookCardAdapter adapter;
    private int cardId;
    /**
     * The photo (index in photos) to put on top once the list (re)loads: first the caller's, later
     * the one edited or the one after the deleted one.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lookcard;
    }

    @Override
    public void initView() {
        mPresenter = new LookCardPresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        cardId = getIntent().getIntExtra("cardId", 0);
        position = getIntent().getIntExtra("position", 0);
        tv_title.setText(getIntent().getStringExtra("cardTitle"));

        adapter = new LookCardAdapter(this, list);
        recyclerview_look.setAdapter(adapter);
        adapter.setButtonClickListener(new LookCardAdapter.ButtonClickListener() {
            @Override
            public void onClick(int pos) {
                showEditDialog(pos);
            }
        });
        mPresenter.getcarddetailall(cardId);
    }

    private void showEditDialog(final int pos) {
        final EditText editText = new EditText(this);
        editText.setText(list.get(pos).getDescription());
        new AlertDialog.Builder(this)
                .setTitle("编辑描述")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        position = photos.indexOf(list.get(pos));
                        mPresenter.updatecarddetail(list.get(pos).getDetailId(), editText.getText().toString());
                    }
                })
                .show();
    }

    private void showDeleteDialog() {
        if (list.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("确定删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        position = photos.indexOf(list.get(0));
                        mPresenter.deletecarddetail(list.get(0).getDetailId());
                    }
                })
                .show();
    }

    @Override
    public void getcarddetailallSuccess(CardListBean bean) {
        if (bean.getStatus() == 200) {
            photos = bean.getData();
            list.clear();
            list.addAll(photos);
            // After a delete, position is the next photo's index (or past the end: back to the first).
            if (!list.isEmpty()) {
                Collections.rotate(list, -(position % list.size()));
            }
            adapter.notifyDataSetChanged();
            // After the last photo is deleted there is nothing left to show.
            if (list.isEmpty()) {
                finish();
            }
        }
    }

    @Override
    public void getcarddetailallError(Throwable e) {

    }

    @Override
    public void updatecarddetailSuccess(PrivacyBean bean) {
        if (bean.getStatus() == 200) {
            mPresenter.getcarddetailall(cardId);
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updatecarddetailError(Throwable e) {

    }

    @Override
    public void deletecarddetailSuccess(PrivacyBean bean) {
        if (bean.getStatus() == 200) {
            mPresenter.getcarddetailall(cardId);
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deletecarddetailError(Throwable e) {

    }

    @OnClick({R.id.img_back, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }
}
