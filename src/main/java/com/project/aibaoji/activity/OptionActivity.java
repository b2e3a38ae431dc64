/*
 * Shows a settings screen whose rows each open another screen or a dialog, and whose two logout
 * paths wipe stored preferences and then close the screen with result 10. ButterKnife fills the
 * annotated view fields and sends each click to onViewClick, which switches on the clicked view's
 * id. initView, an override of the base class, moves the title bar below the top inset and shows
 * the computed cache size in tv_cache. Clearing the cache and contacting support each run in a
 * dialog. The account row opens LogoutActivity for a result, and onActivityResult repeats the
 * logout steps when that screen returns 10.
 */
package com.project.aibaoji.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseActivity;
import com.project.aibaoji.util.CacheUtil;
import com.project.aibaoji.util.SPUtil;

public class OptionActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.relative_grzl)
    RelativeLayout relative_grzl;
    @BindView(R.id.relative_yssz)
    RelativeLayout relative_yssz;
    @BindView(R.id.relative_xxxtz)
    RelativeLayout relative_xxxtz;
    @BindView(R.id.relative_wzgd)
    RelativeLayout relative_wzgd;
    @BindView(R.id.relative_qchc)
    RelativeLayout relative_qchc;
    @BindView(R.id.relative_yhxy)
    RelativeLayout relative_yhxy;
    @BindView(R.id.relative_yszc)
    RelativeLayout relative_yszc;
    @BindView(R.id.relative_lxkf)
    RelativeLayout relative_lxkf;
    @BindView(R.id.relative_zxzh)
    RelativeLayout relative_zxzh;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    /**
     * Copies of the inherited isLiu and safeInsetTop, taken in initView; until that runs they hold
     * their defaults.
     */
    public boolean isLiu_main = false;
    public int safeTop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_option;
    }

    /**
     * Holds the same size string shown in tv_cache; it is written only in initView and stays empty
     * if the size lookup throws.
     */
    private String cache = "";
    @Override
    public void initView() {
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The cast requires relative_title's parent to be a LinearLayout; with any other parent
        // this throws ClassCastException.
        LinearLayout.LayoutParams layoutParams_title = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        // The top margin is the inset plus dp_20 in pixels: an inset of 80 px with dp_20 resolving
        // to 60 px gives 140 px.
        layoutParams_title.topMargin = safeTop + ((int) getResources().getDimension(R.dimen.dp_20));
        relative_title.setLayoutParams(layoutParams_title);
        // A failure computing the size is only logged, and tv_cache keeps whatever text the layout
        // gave it.
        try {
            tv_cache.setText(CacheUtil.getTotalCacheSize(this));
            cache = CacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every id listed here is also wired in OptionActivity_ViewBinding, which passes the clicked
     * view to this method.
     */
    @OnClick({R.id.tv_logout, R.id.img_back, R.id.relative_grzl, R.id.relative_yssz, R.id.relative_xxxtz,
            R.id.relative_wzgd, R.id.relative_qchc, R.id.relative_yhxy, R.id.relative_yszc, R.id.relative_lxkf, R.id.relative_zxzh})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                // The user key is removed, then the whole preference store is cleared; result 10
                // is the same code onActivityResult accepts back from LogoutActivity.
                SPUtil.remove(this,"user");
                SPUtil.clear(this);
                setResult(10);
                finish();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.relative_grzl:
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.relative_yssz:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.relative_xxxtz:
                startActivity(new Intent(this, NewNoticeActivity.class));
                break;
            case R.id.relative_wzgd:
                startActivity(new Intent(this, MylikeActivity.class));
                break;
            // This row asks for confirmation first; nothing is deleted until the dialog's button
            // is pressed.
            case R.id.relative_qchc:
                showDialog();
                break;
            case R.id.relative_yhxy:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.relative_yszc:
                startActivity(new Intent(this, PrivacyHtmlActivity.class));
                break;
            case R.id.relative_lxkf:
                showKeFuDialog();
                break;
            case R.id.relative_zxzh:
                // Request code 13 is the one onActivityResult matches.
                startActivityForResult(new Intent(this, LogoutActivity.class),13);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 13 together with result 10 runs the logout steps; any other return leaves
        // this screen open.
        if (requestCode==13&&resultCode==10){
            SPUtil.remove(this,"user");
            SPUtil.clear(this);
            setResult(10);
            finish();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message uses the size shown in tv_cache when the dialog opens, before anything is
        // deleted.
        builder.setMessage("已清理" + tv_cache.getText().toString() + "缓存");
        builder.setTitle("");
        // Clearing runs only from this positive button; the dialog is not cancelable, so this
        // button is its only way out.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    CacheUtil.clearAllCache(OptionActivity.this);
                    // The size is recomputed after clearing so tv_cache shows what remains.
                    tv_cache.setText(CacheUtil.getTotalCacheSize(OptionActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setCancelable(false);
        AlertDialog dialog = builder.create();
        // The width is changed after show(), to 95% of the display width: a 1080 px display gives
        // 1026 px.
        dialog.show();
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参
        p.width = (int) (display.getWidth() * 0.95);     //宽度设置为屏幕的0.95，根据实际情况调整
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);     //设置生效
    }

    private void showKeFuDialog() {
        // The dialog is shown empty first. Its window is then set to 80% of the display width
        // (1080 px gives 864 px) and given a plain ColorDrawable background, and only after that
        // is it filled with dialog_lxkf.
        Dialog dialog = new android.app.AlertDialog.Builder(OptionActivity.this).setCancelable(false).show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = (int) (width * 0.8);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = LayoutInflater.from(OptionActivity.this).inflate(R.layout.dialog_lxkf, null, false);
        Button btn_confirm = view.findViewById(R.id.btn_kf_confirm);
        // This button is the only way to dismiss the dialog, because both the back press and
        // outside touches are disabled.
        btn_confirm.setOnClickListener(v -> {
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }
}
