/*
 * Replacement for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which no package
 * registry serves. The app only constructs it (App.newProxy) and never asks it for a proxy URL, so
 * there is nothing for it to cache: the constructor is all the app needs.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }
}
