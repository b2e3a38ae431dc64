/*
 * Shows the note types in a vertical list and returns the one the user taps to the calling
 * activity. initView attaches the presenter, moves the title bar below the safe inset, gives the
 * adapter typeIdList and then asks the presenter for all types. getnotetypeallSuccess refills that
 * same list in place. Tapping a row puts its title and type id into the result under code 11 and
 * closes the screen. The back button closes the screen without setting a result.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.aibaoji.R;
import com.project.aibaoji.adapter.NoteTypeAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.NoteTab;
import com.project.aibaoji.contract.HomeFragmentContract;
import com.project.aibaoji.presenter.HomeFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class NoteTypeActivity extends BaseMvpActivity<HomeFragmentPresenter>
        implements HomeFragmentContract.View {

    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerview_type;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;

    public boolean isLiu_main = false;
    public int safeTop = 0;
    private NoteTypeAdapter adapter;

    /**
     * Shared with the adapter and the click callback; the field is never reassigned, so the list
     * the adapter received is the one that gets refilled.
     */
    private List<NoteTab.Data> typeIdList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_notetype;
    }

    @Override
    public void initView() {
        mPresenter = new HomeFragmentPresenter(this);
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        // With safeTop 80 and dp_20 resolving to 60.7 pixels, the cast truncates to 60 and the top
        // margin becomes 140.
        params1.topMargin = safeTop + ((int) getResources().getDimension(R.dimen.dp_20));
        relative_title.setLayoutParams(params1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_type.setLayoutManager(linearLayoutManager);
        adapter = new NoteTypeAdapter(this,typeIdList);
        recyclerview_type.setAdapter(adapter);

        adapter.setOnItemClickListerer(new NoteTypeAdapter.RelativeItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent();
                intent.putExtra("name",typeIdList.get(pos).getTitle());
                intent.putExtra("typeid",typeIdList.get(pos).getTypeId());

                // The caller receives result code 11 with extras "name" and "typeid". pos indexes
                // typeIdList directly, so this relies on the list matching what the adapter shows.
                setResult(11,intent);
                finish();
            }
        });

        // Requested last, so the adapter and click listener are in place before the reply arrives.
        mPresenter.getnotetypeall();
    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();

        }
    }

    @Override
    public void recommendnoteSuccess(MyNote bean) {

    }

    @Override
    public void getnotebyattentionSuccess(MyNote bean) {

    }

    @Override
    public void getnotetypeallSuccess(NoteTab bean) {
        // Any other status leaves the list and display unchanged. On 200 the list is emptied and
        // refilled, so repeated loads never duplicate rows.
        if (bean.getStatus() == 200) {  // 成功
            if (!typeIdList.isEmpty()) {
                typeIdList.clear();
            }
            typeIdList.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void recommendnoteError(Throwable e) {

    }

    @Override
    public void getnotebyattentionError(Throwable e) {

    }

    @Override
    public void getnotetypeallError(Throwable e) {

    }
}
