/*
 * Nickname editor screen whose views and clicks are wired by SetNickNameActivity_ViewBinding; both
 * the back button and tv_success arrive at the one onClick, which tells them apart by view id.
 * initView lifts the title bar below the inherited inset and preloads the text field. Back
 * finishes without calling setResult, so the caller receives the default cancelled code rather
 * than 11.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseActivity;
import com.project.aibaoji.util.ShowDialog;

/**
 * Edits the nickname passed in "name" and returns it under "result" with result code 11.
 */
public class SetNickNameActivity extends BaseActivity {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.tv_success)
    TextView tv_success;
    public boolean isLiu_main = false;
    public int safeTop = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setnickname;
    }

    @Override
    public void initView() {
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The cast assumes relative_title's parent is a LinearLayout; any other parent throws
        // ClassCastException. The top margin is the inset plus dp_20, with the float truncated: an
        // inset of 80 px and dp_20 at 60.0 px give 140 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        // A missing "name" extra yields null, which the field shows as empty text.
        et_nickname.setText(getIntent().getStringExtra("name"));
        // Puts the cursor after the last character; for empty text that is position 0.
        et_nickname.setSelection(et_nickname.getText().length());
    }

    @OnClick({R.id.img_back, R.id.tv_success})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_success:
                // Trimming makes whitespace-only input count as empty: "   " becomes "", so the
                // dialog shows and nothing is returned.
                String name = et_nickname.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    Intent intent = new Intent();
                    intent.putExtra("result", name);
                    // The result is set before finish so that it is delivered to the caller's
                    // onActivityResult.
                    setResult(11, intent);
                    finish();
                } else {
                    ShowDialog.singleDialog(SetNickNameActivity.this, "提示", "昵称为空，无法保存", "确定");
                }
                break;
        }
    }
}
