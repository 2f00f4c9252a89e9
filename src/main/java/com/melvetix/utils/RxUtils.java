/*
 * Supplies one generic RxJava transformer, applied through compose, that sets both schedulers of
 * an Observable.
 */
package com.melvetix.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {
    /** 在 io 线程请求, 主线程回调 */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return o -> o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
