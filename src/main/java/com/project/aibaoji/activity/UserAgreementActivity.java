/*
 * initView offsets the title bar the same way as the other settings screens and then starts the
 * page load; back only finishes, leaving no result for a caller.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseActivity;

/**
 * Shows the user agreement page in a WebView under a title bar. The address is the string resource
 * user_agreement_url.
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.webview)
    WebView webview;
    public boolean isLiu_main = false;
    public int safeTop = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_useragreement;
    }

    @Override
    public void initView() {
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The cast requires a LinearLayout parent. getDimension returns a float, which is
        // truncated before the inset is added.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        // getString resolves against the current configuration, so a localized version of the
        // resource can point to a different page.
        webview.loadUrl(getString(R.string.user_agreement_url));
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
