/*
 * Holds one shared Retrofit, built by init with OkHttp connect and read timeouts, a Gson converter
 * and an RxJava call adapter, so API interfaces can return Observables. handleError is the common
 * failure path: it logs the exception and shows a short toast chosen by its type.
 */
package com.melvetix.net;

import android.content.Context;
import android.util.Log;

import com.melvetix.ui.supertoast.SuperToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSingleton {
    /**
     * Null until init runs, so init must come before any API use.
     */
    public static Retrofit retrofit;

    /** 只建一次; 系统属性 trainfans.server 可替换服务器地址 */
    public static void init(Context context, String baseUrl) {
        // Later calls are ignored even with a different baseUrl, so the first URL wins.
        if (retrofit != null) return;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("trainfans.server", baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** 请求失败的统一处理 */
    public static void handleError(Throwable e, Context context) {
        Log.e("RetrofitSingleton", "request failed", e);
        // Order matters: SocketTimeoutException is an IOException, so it must be tested first.
        // HttpException is not an IOException and gets its own message.
        String msg = e instanceof SocketTimeoutException ? "网络超时"
                : e instanceof HttpException ? "服务器异常"
                : e instanceof IOException ? "网络连接失败" : "请求失败";
        SuperToast.show(msg, context);
    }
}
