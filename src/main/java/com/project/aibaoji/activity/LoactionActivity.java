/*
 * Shows places near the device and lets the user pick one or search by keyword, then returns the
 * choice to the caller. initView sets up the list and starts the permission check. Once permission
 * is held, onRequestPermissionsResult starts a single location fix, onLocationChanged turns that
 * fix into a 1000 m nearby search, and onPoiSearched fills the shared poiItems list that the
 * adapter shows. Keyword searches from the edit box land in the same onPoiSearched. Picking a row,
 * or tapping relative_no, finishes with result code 21 and a "data" extra, while tv_cancel
 * finishes without setting a result.
 */
package com.project.aibaoji.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.gms.maps.model.LatLng;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.LocationAdapter;
import com.project.aibaoji.base.BaseActivity;
import com.zyq.easypermission.EasyPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点浏览
 */

public class LoactionActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, AMapLocationListener {
    @BindView(R.id.recyclerview_location)
    RecyclerView recyclerview_location;
    @BindView(R.id.relative_no)
    RelativeLayout relative_no;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.et_explore)
    EditText et_explore;
    private LocationAdapter adapter;
    /**
     * Copies of the inherited isLiu and safeInsetTop, taken in initView; safeTop pushes the title
     * bar below the top inset.
     */
    public boolean isLiu_main = false;
    public int safeTop = 0;
    /**
     * Backing list handed to the adapter in initView; onPoiSearched clears and refills this same
     * instance rather than replacing it, so the adapter and the row click handler read the same
     * rows.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    private EasyPermission easyPermission;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;
    //地点浏览
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * City from the last good fix; it stays "" until one arrives and is the fallback province for
     * picked rows.
     */
    private String city = "";

    @Override
    public void initView() {
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The cast needs relative_title to sit in a LinearLayout or it throws ClassCastException;
        // the margin adds the inset to 20dp, e.g. an 80 px inset and dp_20 resolving to 60 px give
        // 140 px.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        linearParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(linearParams);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_location.setLayoutManager(manager);
        adapter = new LocationAdapter(this, poiItems);
        recyclerview_location.setAdapter(adapter);

        easyPermission = EasyPermission.build();
        // The location client is only created in onRequestPermissionsResult for request code 0,
        // which requestPermission reaches at once when the permissions are already granted.
        requestPermission();


        adapter.setOnItemClickListerer(new LocationAdapter.LocItemClickListener() {
            @Override
            public void onClick(int position) {
                // A row with an empty province name falls back to the located city, so a row
                // titled "A" with no province in city "B" returns "B·A"; with no fix yet, city is
                // "" and the text starts with "·".
                String add=poiItems.get(position).getTitle();
                String provine;
                if (poiItems.get(position).getProvinceName().equals("")){
                    provine=city;
                }else{
                    provine=poiItems.get(position).getProvinceName();
                }
                Intent intent = new Intent();
                intent.putExtra("data",provine+"·"+add);
                // Code 21 is also what the relative_no path sends, but that path carries an empty
                // "data" string.
                setResult(21, intent);
                finish();
            }
        });
        //监听软键盘的"前往"事件
        et_explore.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //判断是否是"前往"键
                if (i == EditorInfo.IME_ACTION_GO) {
                    //地点浏览
                    PoiSearch.Query poiQuery = new PoiSearch.Query(et_explore.getText().toString(), "");
                    poiQuery.setCityLimit(true);
                    poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
                    poiQuery.setPageNum(1);
                    PoiSearch poiSearch = new PoiSearch(LoactionActivity.this, poiQuery);
                    poiSearch.setOnPoiSearchListener(LoactionActivity.this);
                    poiSearch.searchPOIAsyn();
                    // hideKeyboard also hides and empties the edit box, so the box is out of view
                    // once a search is sent.
                    hideKeyboard();
                }

                // Returning false leaves the action unconsumed, so the default handling for it
                // still runs.
                return false;
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }


    /**
     * Centre of the nearby search, rebuilt from each good fix.
     */
    private LatLonPoint searchLatlonPoint;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 marks a good fix; with any other code the city and the list stay as
            // they were.
            if (amapLocation.getErrorCode() == 0) {
                Log.d("LoactionActivity", "vonLocationChanged");
                city= amapLocation.getCity();
                // The fix passes through LatLng only to build the LatLonPoint that the search
                // bound takes.
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // An empty keyword limited to a 1000 m circle asks for whatever lies near the
                // point, 20 results from page 1.
                query = new PoiSearch.Query("", "");
                query.setCityLimit(true);
                query.setPageSize(20);
                query.setPageNum(1);
                if (searchLatlonPoint != null) {
                    poiSearch = new PoiSearch(this, query);
                    poiSearch.setOnPoiSearchListener(this);
                    // 设置搜索区域为以searchLatlonPoint为圆心，其周围1000米范围
                    poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000, true));
                    poiSearch.searchPOIAsyn();
                }
            }

        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed search (any code but 1000) or a null result leaves the previous rows on screen.
        if (i == 1000) {//返回成功
            Log.d("LoactionActivity", "onPoiSearched");
            if (poiResult != null && poiResult.getQuery() != null) {
                // Old rows go before the new ones are added, so each search replaces the list
                // rather than appending; e.g. 20 nearby rows followed by a 5-row keyword search
                // leaves 5.
                if (!poiItems.isEmpty()) {
                    poiItems.clear();
                }
                poiItems.addAll(poiResult.getPois());
                adapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick({R.id.tv_cancel, R.id.relative_no})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel finishes without setResult, so the caller gets no "data" extra.
            case R.id.tv_cancel:
                finish();
                break;
            // Sends code 21 with an empty "data" string instead of a place.
            case R.id.relative_no:
                Intent intent = new Intent();
                intent.putExtra("data","");
                setResult(21, intent);
                finish();
                break;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Clears focus, hides and empties the edit box, then asks the input method service to close
     * the keyboard using the box's window token.
     */
    public void hideKeyboard() {
        et_explore.clearFocus();
        et_explore.setVisibility(View.GONE);
        et_explore.setText("");
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_explore
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }




    /**
     * On ACTION_DOWN a touch outside the visible edit box closes the keyboard before normal
     * dispatch; every other action goes straight to the window's view tree and, if no view takes
     * it, to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();
            if (this.et_explore.getVisibility() == View.VISIBLE && !isTouchPointInView(this.et_explore, rawX, rawY)) {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Hit test with inclusive edges: a view at (40, 100) measuring 200×50 accepts x from 40 to 240
     * and y from 100 to 150.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        }
        return false;
    }

    /**
     * 地图权限申请
     */
    private boolean isPermissionRequested;
    /**
     * Requests only once per instance. Below API 23 nothing is requested, because location
     * permissions are granted at install; the client is started at once then.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isPermissionRequested == false) {

                isPermissionRequested = true;


                // Only permissions not yet granted are asked for; request code 0 routes the
                // system's answer to the case that starts locating.
                ArrayList<String> permissionsList = new ArrayList<>();

                String[] permissions = {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,

                };


                for (String perm : permissions) {
                    if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                        permissionsList.add(perm);
                        //进入到这里代表没有权限.
                        Log.d("LoactionActivity", "进入到这里代表没有权限.");
                    }
                }


                // A new int array is all zeros, which equals PERMISSION_GRANTED, so the direct
                // call below looks like a granted answer.
                if (!permissionsList.isEmpty()) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
                    Log.d("LoactionActivity", "进入这里代表有权限");
                } else {
                    // Already granted: go on as if the request had been granted now.
                    onRequestPermissionsResult(0, permissions, new int[permissions.length]);
                }
            }
        } else {
            // Granted at install: go on as if the request had been granted now.
            onRequestPermissionsResult(0, new String[0], new int[0]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reached both from the system and directly from requestPermission; case 0 decides through
        // easyPermission rather than grantResults, so both routes behave the same.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("LoactionActivity", "requestCode:========" + requestCode);
        switch (requestCode) {
            case 0:
                // If this check fails nothing starts, and the list stays empty until a keyword
                // search fills it.
                if (easyPermission.hasPermission(this)) {
                    Log.d("LoactionActivity", "给权限了");
                    // One fix only, in high accuracy mode, delivered to onLocationChanged; the
                    // client is built on the application context.
                    mLocationClient = new AMapLocationClient(getApplicationContext());
                    mLocationOption = new AMapLocationClientOption();
                    //只定位一次
                    mLocationOption.setOnceLocation(true);
                    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mLocationClient.setLocationOption(mLocationOption);
                    //设置定位监听
                    mLocationClient.setLocationListener(this);
                    mLocationClient.startLocation();
                }
        }
    }

    /** A client still locating lets go of this screen when it closes. */
    @Override
    protected void onDestroy() {
        // mLocationClient stays null when permission was never held, so there is nothing to stop.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
