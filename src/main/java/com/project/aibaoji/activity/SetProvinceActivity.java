/*
 * Province picker that sits between its caller and SetCityActivity. initView creates the
 * presenter, attaches this activity to it, builds the list and requests provinces;
 * getprovinceSuccess refills the list the adapter was given. A tap stores the province name in
 * province, which onActivityResult later joins with the returned city. A failed or non-200 load
 * changes nothing on screen, and back finishes without a result.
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
import com.project.aibaoji.adapter.ProvinceAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.ProvinceBean;
import com.project.aibaoji.contract.ProvinceContract;
import com.project.aibaoji.presenter.ProvincePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Province list. A tapped province opens SetCityActivity; the city it returns (result 15, "city")
 * goes back to the caller as "area" = "province city" with result code 12.
 */
public class SetProvinceActivity extends BaseMvpActivity<ProvincePresenter> implements ProvinceContract.View {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.recyclerview_province)
    RecyclerView recyclerview_province;
    public boolean isLiu_main = false;
    public int safeTop = 0;
    /**
     * Only ever cleared and refilled, never reassigned, so the object handed to the adapter stays
     * the one being updated.
     */
    private List<ProvinceBean.Data> list = new ArrayList<>();
    private ProvinceAdapter adapter;
    /**
     * Name of the province most recently tapped; empty until a tap, and read only when the city
     * result comes back.
     */
    private String province = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setprovince;
    }

    @Override
    public void initView() {
        // The view is attached before getprovince is called, so the presenter has a view to report
        // the result to.
        mPresenter = new ProvincePresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        LinearLayoutManager manager = new LinearLayoutManager(SetProvinceActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_province.setLayoutManager(manager);
        // The adapter is built while the list is still empty; rows appear after
        // notifyDataSetChanged in getprovinceSuccess.
        adapter = new ProvinceAdapter(SetProvinceActivity.this, list);
        recyclerview_province.setAdapter(adapter);
        mPresenter.getprovince();
        adapter.setProvinceOnItemClickListener(new ProvinceAdapter.onProvinceItemClickListener() {
            @Override
            public void onClick(int pos) {
                // pos is used directly as an index into list, so it must follow the same order as
                // the adapter's rows.
                province = list.get(pos).getName();
                Intent intent = new Intent(SetProvinceActivity.this, SetCityActivity.class);
                intent.putExtra("provinceId", list.get(pos).getProvinceId());
                // Request code 15 is matched, together with result code 15, in onActivityResult.
                startActivityForResult(intent, 15);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetCityActivity answers with result code 15 and the city name under "city".
        if (requestCode == 15 && resultCode == 15) {
            Intent intent = new Intent();
            // data is only read once both codes are 15. For example, a province "Hubei" and a
            // returned city "Wuhan" give "Hubei Wuhan".
            intent.putExtra("area", province + " " + data.getStringExtra("city"));
            setResult(12, intent);
            // Finishing right after setResult closes the picker, so the combined area reaches the
            // caller in one step.
            finish();
        }
    }

    @Override
    public void getprovinceSuccess(ProvinceBean bean) {
        // Any status other than 200 leaves the current rows in place.
        if (bean.getStatus() == 200) {
            if (!list.isEmpty()) {
                // Clearing before addAll makes a repeated response replace the rows instead of
                // appending to them.
                list.clear();
            }
            // bean.getData() must be non-null here, or addAll throws NullPointerException.
            list.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getprovinceError(Throwable err) {

    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
