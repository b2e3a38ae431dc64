/*
 * Application subclass whose onCreate initialises BaseUtils and MobSDK, configures LiveEventBus,
 * stores itself and its application context in static fields, and registers an ApplicationObserver
 * on the process lifecycle. The static getters get() and getInstance() only return those fields,
 * so both yield null if called before onCreate has run.
 */
package com.project.aibaoji.base;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mob.MobSDK;
import com.project.aibaoji.util.ApplicationObserver;

import iknow.android.utils.BaseUtils;

public class App extends Application {
    private static Context context;
    public static App baseApplication;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseUtils.init(this);
        baseApplication = this;
        context = getApplicationContext();
        MobSDK.init(this);

        LiveEventBus
                .config()
                // 开启Application之间的通信
                .setContext(this)
                .lifecycleObserverAlwaysActive(true);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
    }

    /**
     * Each call constructs a new HttpProxyCacheServer bound to this Application.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public static Context get() {
        return context;
    }

    public static App getInstance() {
        return baseApplication;
    }


}
