/*
 * Edits a personal description passed in under "describe" and returns it under "result" with
 * result code 13. Saving text that is not empty returns it and closes the screen. Saving empty
 * text shows a notice and keeps the screen open. Back closes without setting a result.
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

public class SetDescribeActivity extends BaseActivity {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_describe)
    EditText et_describe;
    @BindView(R.id.tv_success)
    TextView tv_success;
    public boolean isLiu_main=false;
    public int safeTop=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setdescribe;
    }

    @Override
    public void initView() {
        isLiu_main=isLiu;
        safeTop=safeInsetTop;
        // The cast needs the title's parent to be a `LinearLayout`; the margin is the inherited
        // top inset plus 20dp.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
         // When the extra is absent this is null, and the field starts empty.
         String describe=getIntent().getStringExtra("describe");
        et_describe.setText(describe);
    }
    @OnClick({R.id.img_back,R.id.tv_success})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_success:
                // Only a zero-length string is refused; text made of spaces alone still passes and
                // is returned as typed.
                if(!TextUtils.isEmpty(et_describe.getText().toString())){
                    Intent intent=new Intent();
                    intent.putExtra("result", et_describe.getText().toString());
                    // Result code 13 is a custom value that the caller must match, rather than
                    // `RESULT_OK`.
                    setResult(13,intent);
                    finish();
                }else {
                    ShowDialog.singleDialog(SetDescribeActivity.this,"提示","个人描述为空，无法保存","确定");
                }
                break;
        }
    }
}
