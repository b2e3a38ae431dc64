/*
 * Abstract base for activities: onCreate inflates the subclass layout, binds views with
 * ButterKnife, locks portrait orientation and applies a black status bar with dark icons. On API
 * 28 and above, initView is deferred to a runnable posted on the decor view, which first measures
 * any display cutout, so subclasses can read isLiu and safeInsetTop inside initView. Below API 28,
 * initView runs synchronously and both fields keep their defaults. Permission results are passed
 * on to EasyPermissionHelper.
 */
package com.project.aibaoji.base;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.project.aibaoji.R;
import com.zyq.easypermission.EasyPermissionHelper;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * Top safe-area inset in pixels from the display cutout; stays 0 below API 28 or when no
     * cutout rects are reported.
     */
    protected int safeInsetTop = 0;
    /**
     * Set true only when the cutout reports at least one bounding rect; never changed below API
     * 28.
     */
    protected boolean isLiu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);

        //但是只有安卓小于28的手机需要在此处initVew
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // This only posts the cutout query, so initView runs after onCreate returns, and after
            // setBlackStatusBar has been applied.
            getNotchParams();
        } else {
            initView();
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setBlackStatusBar();
    }

    /**
     * Resource id of the layout inflated at the start of onCreate.
     */
    public abstract int getLayoutId();

    /**
     * Called once per onCreate, after view binding; on API 28 and above it is invoked from the
     * posted runnable with the cutout fields already filled in.
     */
    public abstract void initView();

    @Override
    protected void onDestroy() {
        // Releases the view bindings made in onCreate before the superclass tears the activity
        // down.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 设置黑色状态栏
     */
    private void setBlackStatusBar() {
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR switches
        // its icons to a dark colour.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * 获取刘海参数
     * 安卓9.0以上才能使用
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void getNotchParams() {
        View decorView = getWindow().getDecorView();
        // Posting waits until the decor view is attached, since getRootWindowInsets returns null
        // before attachment.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets == null) {
                    Log.e("TAG", "rootWindowInsets为空了");
                    return;
                }
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                // A null cutout leaves isLiu and safeInsetTop at their defaults and falls through
                // to initView.
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects == null || rects.size() == 0) {
                        isLiu = false;
                        Log.e("TAG", "不是刘海屏");
                    } else {
                        isLiu = true;
                        // A translucent status bar together with SHORT_EDGES mode lets the window
                        // content extend into the cutout area along the short edges.
                        getWindow().addFlags(
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        );
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            lp.layoutInDisplayCutoutMode =
                                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            getWindow().setAttributes(lp);
                        }
                        Log.e("TAG", "是刘海屏");
                        // Stored before initView runs, so the subclass can read the inset during
                        // its setup.
                        safeInsetTop = displayCutout.getSafeInsetTop();
                        Log.e("TAG", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + safeInsetTop);
                    }
                }
                initView();

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissionHelper deliver grant or denial callbacks for the requests
        // it started.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
