/*
 * Hosts the app's tab shell, where one FrameLayout shows one of five fragments at a time and
 * clickChangeColor keeps the tab colours in step with the fragment shown. On first run a dialog
 * that can't be cancelled asks for privacy consent. Agreeing stores a flag, reports consent to
 * MobSDK and requests network and Wi-Fi permissions, while disagreeing finishes the activity. For
 * a logged-in user the camera tab opens the PictureSelector gallery, and onActivityResult sends
 * the chosen media to a video clip screen or an image tag screen. onActivityResult also handles
 * login round trips through custom result codes 10 and 20, and the camera and "my" tabs first
 * check SPUtil for a "user" entry.
 */
package com.project.aibaoji;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.MobSDK;
import com.project.aibaoji.activity.ImageTagActivity;
import com.project.aibaoji.activity.LoginActivity;
import com.project.aibaoji.activity.PrivacyHtmlActivity;
import com.project.aibaoji.activity.UserAgreementActivity;
import com.project.aibaoji.activity.VideoClipActivity;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.contract.MainContract;
import com.project.aibaoji.fragment.CameraFragment;
import com.project.aibaoji.fragment.CardFragment;
import com.project.aibaoji.fragment.HomeFragment;
import com.project.aibaoji.fragment.MessageFragment;
import com.project.aibaoji.fragment.MyFragment;
import com.project.aibaoji.presenter.MainPresenter;
import com.project.aibaoji.util.GlideEngine;
import com.project.aibaoji.util.SPUtil;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, View.OnClickListener {
    @BindView(R.id.framelayout_home)
    FrameLayout framelayout_home;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.img_home)
    ImageView img_home;

    /**
     * Starts as a plain Fragment that is never added, so it is non-null on the first switch;
     * switchFragment replaces it with each target while building the transaction.
     */
    private Fragment currentFragment = new Fragment();
    private CameraFragment cameraFragment = new CameraFragment();
    private CardFragment cardFragment = new CardFragment();
    private HomeFragment homeFragment = new HomeFragment();
    private MessageFragment messageFragment = new MessageFragment();
    private MyFragment myFragment = new MyFragment();
    /**
     * Both fields are copied in initView from the inherited isLiu and safeInsetTop, and are public
     * so other classes can read them.
     */
    public boolean isLiu_main = false; //判断是否是刘海屏
    public int safeTop = 0;//刘海屏高度
    private EasyPermission easyPermission;
    private PictureSelector pictureSelector;
    /**
     * Guards requestPermission so the system prompt is raised at most once for each activity
     * instance.
     */
    private boolean isPermissionRequested;
    private LoginUserCode userBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here rather than in onCreate, before any view
        // wiring.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        AutoSizeConfig.getInstance().setCustomFragment(true);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        tv_camera.setOnClickListener(this);
        tv_card.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        tv_my.setOnClickListener(this);
        img_home.setOnClickListener(this);
        // Home is shown first and clickChangeColor runs right after, so the highlighted tab
        // matches the visible fragment from the start.
        switchFragment(homeFragment).commit();
        clickChangeColor(R.id.img_home);
        easyPermission = EasyPermission.build();
        // Runs last, so the privacy dialog opens on top of the home tab with easyPermission
        // already built.
        isFirst();
    }

    private void isFirst() {
        SharedPreferences share = getSharedPreferences("share", MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install or cleared data counts as a first
        // run; only the agree button writes false.
        boolean isFirstRun = share.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        // show() is called first because the window attributes are adjusted on the displayed
        // dialog; the custom layout is attached afterwards with setContentView.
        AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        getWindowManager().getDefaultDisplay().getHeight();
        // For example, a display 1080 px wide gives a dialog 864 px wide, centred.
        params.width = (int) (width * 0.8);
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        // A ColorDrawable with no colour is transparent, so the inflated layout's own background
        // is what shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null, false);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        Button btn_disagree = dialogView.findViewById(R.id.btn_disagree);
        Button btn_agree = dialogView.findViewById(R.id.btn_agree);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("亲爱的用户，我们深知个人信息对您的重要性，我们将按照法律法规的规定，保护您的个人信息及隐私安全。我们制定隐私政策并特别提示：希望您在使用爱宝记前仔细阅读并理解本隐私协议、用户协议，以便做出适当的选择。\n\n本隐私政策仅适用于本应用。\n\n如果您同意，请点击下方按钮接受我们的服务");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(MainActivity.this, PrivacyHtmlActivity.class));
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(MainActivity.this, UserAgreementActivity.class));

            }
        };
        // The offsets are fixed character indices into the text appended above, with the end
        // excluded, so each link covers 4 characters; they must be recomputed if that text
        // changes.
        spannable.setSpan(clickableSpan, 80, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan1, 85, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannable);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2F7CF6"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#2F7CF6"));
        spannable.setSpan(foregroundColorSpan, 80, 84, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan1, 85, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        spannable.setSpan(underlineSpan, 80, 84, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(underlineSpan1, 85, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes taps reach the ClickableSpans; without it the links
        // render but do nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the colour and underline spans and the movement method are applied, so
        // the displayed text carries every span.
        tv_content.setText(spannable);
        btn_agree.setOnClickListener(v -> {
            SharedPreferences share = getSharedPreferences("share", MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            edit.putBoolean("isFirstRun", false);
            // commit() writes synchronously, so the flag is stored before the dialog closes and
            // the permission request starts.
            edit.commit();
            dialog.dismiss();
            // Consent is reported to MobSDK only on this path, never on disagree.
            MobSDK.submitPolicyGrantResult(true, null);
            requestPermission();
        });
        // Disagreeing leaves isFirstRun at true, so the dialog appears again on the next launch.
        btn_disagree.setOnClickListener(v -> finish());
        dialog.setContentView(dialogView);
        // Together with setCancelable(false), neither back nor an outside tap closes the dialog;
        // only its buttons do.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Uses the same 80%-width centred, transparent-background sizing as the privacy dialog; its
     * single button finishes the activity.
     */
    private void showDismissDialog() {
        AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        getWindowManager().getDefaultDisplay().getHeight();
        params.width = (int) (width * 0.8);
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_dismiss_tips, null, false);
        Button btn_ok = dialogView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(v -> finish());
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
    }
    private void requestPermission() {
        // Runtime permissions exist only from API 23 (M), so below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionRequested) {
            isPermissionRequested = true;

            ArrayList<String> permissionsList = new ArrayList<>();
            String[] permissions = {Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE};
            for (String perm : permissions) {
                // Only permissions not yet granted are collected; if both are already granted, no
                // prompt appears.
                if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                    permissionsList.add(perm);
                    // 进入到这里代表没有权限.

                }
            }
            if (!permissionsList.isEmpty()) {
                // Request code 0 is not handled in onRequestPermissionsResult beyond the super
                // call.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent results) {

        super.onActivityResult(requestCode, resultCode, results);
        Log.d("MainActivity", "resultCode:" + resultCode);
        // Result code 10 from any launched activity opens LoginActivity under request code 2,
        // whatever the request code was.
        if (resultCode == 10) {
            startActivityForResult(new Intent(this, LoginActivity.class), 2);
        }
        // When that login returns 20, the app goes back to the home tab and its highlight.
        if (requestCode == 2 && resultCode == 20) {
            clickChangeColor(R.id.img_home);
            switchFragment(homeFragment).commit();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST is the request code openCamera passes to the picker.
                // minSelectNum(1) makes get(0) below point to a real item.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片或视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(results);
                    ArrayList<String> imgList = new ArrayList<>();
                    // The path source depends on the SDK: Q (29) uses getAndroidQToPath, anything
                    // above Q uses getRealPath, and anything below uses getPath.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            imgList.add(selectList.get(i).getAndroidQToPath());
                        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            imgList.add(selectList.get(i).getRealPath());
                        } else {
                            imgList.add(selectList.get(i).getPath());
                        }
                    }
                    String img = "";
                    // On Q this equals imgList.get(0), since both come from the first item's
                    // getAndroidQToPath; otherwise the first collected path is used.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        img = selectList.get(0).getAndroidQToPath();
                    } else {
                        img = imgList.get(0);
                    }
                    // Video versus image is decided only by a ".mp4" ending on the first item's
                    // path (the same path that is passed on).
                    if (img.endsWith(".mp4")) {
                        //视频
                        Intent intent = new Intent(this, VideoClipActivity.class);
                        // Only the first item's path goes to the clip screen, even if more items
                        // were picked.
                        intent.putExtra("imgPath", imgList.get(0));
                        intent.putExtra("flag", 2);
                        // The cast binds to getDuration() before the division, so the milliseconds
                        // are truncated to whole seconds; for example, 45678 ms gives 45.
                        intent.putExtra("video_duration", (int) selectList.get(0).getDuration() / 1000);
                        startActivity(intent);
                    } else {
                        //图片
                        Intent intent = new Intent(this, ImageTagActivity.class);
                        intent.putStringArrayListExtra("img", imgList);
                        intent.putExtra("from", "main");
                        intent.putExtra("flag", 1);
                        // Request code 90 lets a result code of 91 from the tag screen reopen the
                        // picker below.
                        startActivityForResult(intent, 90);
                    }


                    break;

            }
        }
        if (requestCode == 90 && resultCode == 91) {
            // This lets the user pick media again straight from the tag screen.
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2048 is passed on to easyPermission; other codes, including 0 from
        // requestPermission, reach only super.
        if (2048 == requestCode) {
            easyPermission.hasPermission(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The camera tab changes neither the fragment nor the highlight; it either starts login or
        // opens the picker.
        if (view.getId() == R.id.tv_camera) {

            if (!SPUtil.contains(this, "user")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // If CAMERA is held the picker opens at once; otherwise read and write storage are
                // requested under code 11, and the picker opens once they are granted.
                if (easyPermission.hasPermission(this, Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
                    //申请存储权限
                    easyPermission.mRequestCode(11).mContext(this).mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            Log.d("MainActivity===", "requestCode:" + requestCode);
                            if (requestCode == 11) {
                                openCamera();
                            }
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                            super.onPermissionsDismiss(requestCode, perms);
                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                            // Sends the user to the app's system settings page with the given
                            // message.
                            easyPermission.openAppDetails(MainActivity.this, "权限被关闭");
                            return true;
                        }
                    });
                    easyPermission.requestPermission();
                }

            }

        }
        // The card and message tabs switch without any login check.
        if (view.getId() == R.id.tv_card) {
            clickChangeColor(R.id.tv_card);
            switchFragment(cardFragment).commit();
        }
        if (view.getId() == R.id.tv_message) {
            clickChangeColor(R.id.tv_message);
            switchFragment(messageFragment).commit();
        }
        if (view.getId() == R.id.tv_my) {
            // Without a "user" entry, only login starts; the highlight and fragment stay on the
            // previous tab.
            if (!SPUtil.contains(this, "user")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                clickChangeColor(R.id.tv_my);
                switchFragment(myFragment).commit();
            }

        }
        if (view.getId() == R.id.img_home) {
            clickChangeColor(R.id.img_home);
            switchFragment(homeFragment).commit();
        }

    }

    private void openCamera() {
        // Allows 1 to 9 items with at most one video, videos up to 60 seconds, and compression at
        // quality 80. The result comes back to onActivityResult under CHOOSE_REQUEST.
        pictureSelector = PictureSelector.create(this);
        // ofAll lets both images and videos appear, which is why onActivityResult must tell them
        // apart by path.
        pictureSelector.openGallery(PictureMimeType.ofAll())
                .isWebp(false)
                .maxVideoSelectNum(1)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .previewEggs(true)
                .compressQuality(80)
                .minimumCompressSize(300)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .enableCrop(true)
                .isMultipleSkipCrop(true)
                .freeStyleCropEnabled(true)
                .videoMaxSecond(60)
                .videoQuality(0) //0:高质量 1:低质量
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Highlights the tab for viewId. Home is shown by swapping the logo image and turning all four
     * text tabs black; any other id turns the logo to its unselected image and gives only the
     * matching text tab the home_tab_change colour.
     */
    private void clickChangeColor(int viewId) {
        int[] Ids = new int[]{R.id.tv_camera, R.id.tv_card, R.id.tv_message, R.id.tv_my};
        if (viewId == R.id.img_home) {
            img_home.setImageResource(R.mipmap.home_tab_logo);
            for (int i = 0; i < Ids.length; i++) {
                ((TextView) getWindow().findViewById(Ids[i])).setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            img_home.setImageResource(R.mipmap.home_tab_logo_unclick);
            for (int i = 0; i < Ids.length; i++) {
                // An id outside Ids matches nothing here, which leaves every text tab black.
                if (viewId == Ids[i]) {
                    ((TextView) getWindow().findViewById(viewId)).setTextColor(getResources().getColor(R.color.home_tab_change));
                } else {
                    ((TextView) getWindow().findViewById(Ids[i])).setTextColor(getResources().getColor(R.color.black));
                }

            }
        }


    }

    /**
     * Returns the transaction uncommitted, so each caller must call commit(); currentFragment is
     * updated before that commit happens.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();// 开启一个事务
        if (!targetFragment.isAdded()) {//如果targetFragment没有被add
            if (currentFragment != null) {
                transaction.hide(currentFragment);//hide当前的fragment
            }
            // replace removes the fragments already added to this container, so a fragment
            // switched away from is no longer added and takes this branch again when it is next
            // selected.
            transaction.replace(R.id.framelayout_home, targetFragment, targetFragment.getClass().getName());// 用下一个fragment替换容器内容
        } else {
            // Reached when the target is still added, as when the current tab is tapped again;
            // hiding and then showing the same fragment leaves it visible.
            transaction.hide(currentFragment).show(targetFragment);//隐藏当前的fragment，显示下一个
        }
        currentFragment = targetFragment;//赋值给当前的fragment
        return transaction;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity outright instead of popping fragments, and the event is still
        // passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
