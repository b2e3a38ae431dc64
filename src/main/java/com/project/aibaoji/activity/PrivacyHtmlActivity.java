/*
 * Shows the privacy policy page in a WebView under a title bar, whose top margin is pushed down by
 * the inherited safeInsetTop value, with a back button that closes the screen.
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

public class PrivacyHtmlActivity extends BaseActivity {

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    public boolean isLiu_main = false;
    public int safeTop=0;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void initView() {
        // Copies the two inherited values into public fields; for example, a safeInsetTop of 80
        // with dp_20 resolving to 60 px gives a top margin of 140 px.
        isLiu_main=isLiu;
        safeTop=safeInsetTop;
        // The cast requires relative_title's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(layoutParams);
        webview.loadUrl("https://www.app-vendor.example/app/privacypolicy.html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacyhtml;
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
