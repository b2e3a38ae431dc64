/*
 * Lets the user pick one of four visibility options and returns the choice to the caller. initView
 * marks the option named by the incoming "qx" extra, and each row tap moves the mark and stores
 * the new label in qx. The two partial-visibility rows also open CheckFansActivity with request
 * code 5, and a result code of 4 from it supplies a name. Done hands back qx and name under result
 * code 99, while cancel finishes without setting a result.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseActivity;

public class QXActivity extends BaseActivity {

    @BindView(R.id.img_gk)
    ImageView img_gk;
    @BindView(R.id.img_mimi)
    ImageView img_mimi;
    @BindView(R.id.img_kj)
    ImageView img_kj;
    @BindView(R.id.img_bkj)
    ImageView img_bkj;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.relative_gk)
    RelativeLayout relative_gk;//公开
    @BindView(R.id.relative_bkj)
    RelativeLayout relative_bkj;//部分不可见
    @BindView(R.id.relative_mimi)
    RelativeLayout relative_mimi;//秘密
    @BindView(R.id.relative_kj)
    RelativeLayout relative_kj;//部分可见
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_done)
    TextView tv_done;
    /**
     * Holds the currently chosen label: one of the four option strings once a row is tapped,
     * otherwise whatever the caller passed in.
     */
    private String qx = "";
    /**
     * Set only from a CheckFansActivity result with code 4; picking another row does not clear it,
     * so a name chosen for a partial row is still returned after switching to 公开 or 秘密.
     */
    private String name = "";
    public boolean isLiu_main = false;
    public int safeTop = 0;

    @Override
    public void initView() {
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // As in PrivacyHtmlActivity, the title sits at the inherited safe top plus dp_20, and the
        // cast needs a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        // The extra is compared with each label in turn; a label that matches none of the four
        // leaves the icons as the layout defines them.
        qx = getIntent().getStringExtra("qx");
        if (qx.equals("公开")) {
            img_gk.setImageResource(R.mipmap.icon_card_dui);
            img_mimi.setImageResource(R.mipmap.icon_card_budui);
            img_kj.setImageResource(R.mipmap.icon_card_budui);
            img_bkj.setImageResource(R.mipmap.icon_card_budui);
        } else if (qx.equals("秘密")) {
            img_gk.setImageResource(R.mipmap.icon_card_budui);
            img_mimi.setImageResource(R.mipmap.icon_card_dui);
            img_kj.setImageResource(R.mipmap.icon_card_budui);
            img_bkj.setImageResource(R.mipmap.icon_card_budui);
        } else if (qx.equals("部分可见")) {
            img_gk.setImageResource(R.mipmap.icon_card_budui);
            img_mimi.setImageResource(R.mipmap.icon_card_budui);
            img_kj.setImageResource(R.mipmap.icon_card_dui);
            img_bkj.setImageResource(R.mipmap.icon_card_budui);
        } else if (qx.equals("部分不可见")) {
            img_gk.setImageResource(R.mipmap.icon_card_budui);
            img_mimi.setImageResource(R.mipmap.icon_card_budui);
            img_kj.setImageResource(R.mipmap.icon_card_budui);
            img_bkj.setImageResource(R.mipmap.icon_card_dui);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qx;
    }

    @OnClick({R.id.relative_mimi, R.id.relative_bkj, R.id.relative_kj, R.id.relative_gk, R.id.tv_cancel, R.id.tv_done})
    public void onClick(View view) {
        // Each row case sets icon_card_dui on its own image and icon_card_budui on the other
        // three, so exactly one row is marked after any row tap.
        switch (view.getId()) {
            case R.id.relative_gk:
                img_gk.setImageResource(R.mipmap.icon_card_dui);
                img_mimi.setImageResource(R.mipmap.icon_card_budui);
                img_kj.setImageResource(R.mipmap.icon_card_budui);
                img_bkj.setImageResource(R.mipmap.icon_card_budui);
                qx = "公开";
                break;
            case R.id.relative_mimi:
                img_gk.setImageResource(R.mipmap.icon_card_budui);
                img_mimi.setImageResource(R.mipmap.icon_card_dui);
                img_kj.setImageResource(R.mipmap.icon_card_budui);
                img_bkj.setImageResource(R.mipmap.icon_card_budui);
                qx = "秘密";
                break;
            case R.id.relative_bkj:
                img_gk.setImageResource(R.mipmap.icon_card_budui);
                img_mimi.setImageResource(R.mipmap.icon_card_budui);
                img_kj.setImageResource(R.mipmap.icon_card_budui);
                img_bkj.setImageResource(R.mipmap.icon_card_dui);
                qx = "部分不可见";
                // The label and mark change before the picker opens, so they stay even if
                // CheckFansActivity returns without a name.
                startActivityForResult(new Intent(QXActivity.this, CheckFansActivity.class), 5);
                break;
            case R.id.relative_kj:
                img_gk.setImageResource(R.mipmap.icon_card_budui);
                img_mimi.setImageResource(R.mipmap.icon_card_budui);
                img_kj.setImageResource(R.mipmap.icon_card_dui);
                img_bkj.setImageResource(R.mipmap.icon_card_budui);
                qx = "部分可见";
                startActivityForResult(new Intent(QXActivity.this, CheckFansActivity.class), 5);
                break;
            // Finishing without setResult leaves the caller with the default canceled result, so
            // the pick is dropped.
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_done:
                Intent intent = new Intent();
                intent.putExtra("qx", qx);
                intent.putExtra("name", name);
                // For example, opened with 秘密, tapping the 部分可见 row and getting name "a" back
                // returns qx 部分可见 and name "a"; with no tap it returns 秘密 and an empty name.
                setResult(99, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, such as leaving the picker with back, leaves
        // name as it was.
        if (requestCode == 5 && resultCode == 4) {
            name = data.getStringExtra("name");
        }
    }
}
