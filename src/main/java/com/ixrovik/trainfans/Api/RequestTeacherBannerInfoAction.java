/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestTeacherBannerInfoError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestTeacherBannerInfoAction implements Action1 {
    private static final RequestTeacherBannerInfoAction instance =
            new RequestTeacherBannerInfoAction();

    private RequestTeacherBannerInfoAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestTeacherBannerInfoError((Throwable) error);
    }
}
