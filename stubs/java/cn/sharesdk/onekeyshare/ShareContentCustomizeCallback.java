/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare, served only from Mob's own
 * repository): called when a platform is chosen in the sheet, to fill in what it shares.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
