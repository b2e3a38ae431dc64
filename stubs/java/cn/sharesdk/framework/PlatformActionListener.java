/*
 * Stand-in for ShareSDK (cn.sharesdk, served only from Mob's own repository): how a Platform
 * reports the outcome of an action. Here share() always reports onError.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
