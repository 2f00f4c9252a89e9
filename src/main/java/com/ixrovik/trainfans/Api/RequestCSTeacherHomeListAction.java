/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestCSTeacherHomeListError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestCSTeacherHomeListAction implements Action1 {
    private static final RequestCSTeacherHomeListAction instance =
            new RequestCSTeacherHomeListAction();

    private RequestCSTeacherHomeListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestCSTeacherHomeListError((Throwable) error);
    }
}
