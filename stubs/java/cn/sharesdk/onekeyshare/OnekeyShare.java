/*
 * Stand-in for ShareSDK's one-key share sheet (cn.sharesdk.onekeyshare, served only from Mob's own
 * repository; sharing needs the platforms' apps and servers). show() opens a plain sheet, a dialog
 * listing one row per platform (微信 Wechat, 微信朋友圈 WechatMoments, QQ, QQ空间 QZone, 新浪微博
 * SinaWeibo) followed by every setCustomerLogo entry (its icon and label) and a "取消" button.
 * A custom row closes the sheet and runs its listener. A platform row closes the sheet and runs
 * the app's ShareContentCustomizeCallback, if any, with a fresh ShareParams for it to fill in, then
 * shares those params, as ShareSDK does; the platform then reports to the PlatformActionListener
 * that it is not available here.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static final String[][] PLATFORMS = {
            {"Wechat", "微信"}, {"WechatMoments", "微信朋友圈"}, {"QQ", "QQ"}, {"QZone", "QQ空间"}, {"SinaWeibo", "新浪微博"}};

    private final List<Bitmap> logoIcons = new ArrayList<>();
    private final List<String> logoLabels = new ArrayList<>();
    private final List<View.OnClickListener> logoListeners = new ArrayList<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setCustomerLogo(Bitmap icon, String label, View.OnClickListener listener) {
        logoIcons.add(icon);
        logoLabels.add(label);
        logoListeners.add(listener);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Opens the sheet. A context that is not an activity (the app passes MobSDK.getContext()) is
     * replaced by the activity in front, which the dialog needs for its window.
     */
    public void show(Context context) {
        Context window = context instanceof Activity ? context : MobSDK.getResumedActivity();
        if (window == null) {
            window = context;
        }
        LinearLayout list = new LinearLayout(window);
        list.setOrientation(LinearLayout.VERTICAL);
        AlertDialog sheet = new AlertDialog.Builder(window).setView(list).setNegativeButton("取消", null).create();
        for (String[] platform : PLATFORMS) {
            list.addView(row(window, null, platform[1], v -> {
                sheet.dismiss();
                share(new Platform(platform[0]));
            }));
        }
        for (int i = 0; i < logoLabels.size(); i++) {
            View.OnClickListener listener = logoListeners.get(i);
            list.addView(row(window, logoIcons.get(i), logoLabels.get(i), v -> {
                sheet.dismiss();
                listener.onClick(v);
            }));
        }
        sheet.show();
    }

    private void share(Platform platform) {
        platform.setPlatformActionListener(callback);
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
    }

    private static TextView row(Context context, Bitmap icon, String label, View.OnClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView row = new TextView(context);
        row.setText(label);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight((int) (56 * density));
        row.setPadding((int) (24 * density), 0, (int) (24 * density), 0);
        row.setCompoundDrawablePadding((int) (16 * density));
        if (icon != null) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), icon);
            drawable.setBounds(0, 0, (int) (32 * density), (int) (32 * density));
            row.setCompoundDrawables(drawable, null, null, null);
        }
        row.setOnClickListener(listener);
        return row;
    }
}
