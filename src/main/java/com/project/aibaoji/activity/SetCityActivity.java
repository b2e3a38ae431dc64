/*
 * Lists the cities of one province and hands the chosen name back to the caller. `initView` reads
 * `provinceId` from the intent, with 0 as the default, and asks `CityPresenter.getcity` for the
 * cities. `getcitySuccess` then replaces `list`, which the adapter shows. Tapping a row returns
 * that row's name under "city" with result code 15 and closes the screen.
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
import com.project.aibaoji.adapter.CityAdapter;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.CityBean;
import com.project.aibaoji.contract.CityContract;
import com.project.aibaoji.presenter.CityPresenter;

import java.util.ArrayList;
import java.util.List;

//省内城市列表
public class SetCityActivity extends BaseMvpActivity<CityPresenter> implements CityContract.View {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.recyclerview_city)
    RecyclerView recyclerview_city;
    public boolean isLiu_main=false;
    public int safeTop=0;
    private List<CityBean.Data> list=new ArrayList<>();
    private CityAdapter adapter;
    private int provinceId=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initView() {
        mPresenter = new CityPresenter();
        mPresenter.attachView(this);
        isLiu_main=isLiu;
        safeTop=safeInsetTop;
        // The title's parent must be a `LinearLayout` for this cast; the top margin is the inset
        // plus 20dp.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        provinceId=getIntent().getIntExtra("provinceId",0);
        LinearLayoutManager manager=new LinearLayoutManager(SetCityActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_city.setLayoutManager(manager);
        adapter=new CityAdapter(SetCityActivity.this,list);
        recyclerview_city.setAdapter(adapter);
        mPresenter.getcity(provinceId);
        // The row position is looked up in `list` at tap time, so it follows the latest data
        // loaded by `getcitySuccess`.
        adapter.setProvinceOnItemClickListener(new CityAdapter.onProvinceItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent=new Intent();
                intent.putExtra("city",list.get(pos).getName());
                // Result code 15 is a custom value, not `RESULT_OK`, so the caller must match on
                // 15.
                setResult(15,intent);
                finish();
            }
        });
    }

    @Override
    public void getcitySuccess(CityBean bean) {
        // Any status other than 200 leaves the current list as it is.
        if(bean.getStatus()==200){
            // Clearing before `addAll` stops a repeated response from showing every city twice.
            if(!list.isEmpty()){
                list.clear();
            }
            list.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getcityError(Throwable e) {

    }
    @OnClick({R.id.img_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
}
