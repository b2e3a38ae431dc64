package com.project.aibaoji.net;

import com.project.aibaoji.R;
import com.project.aibaoji.base.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for the whole app. The base URL is the string resource base_url, which
 * must end with "/" because every path in APIService is relative.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final APIService api;

    private RetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.get().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(APIService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }
}
