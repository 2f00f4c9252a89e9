/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestCSCourseHomeListError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestCSCourseHomeListAction implements Action1 {
    private static final RequestCSCourseHomeListAction instance =
            new RequestCSCourseHomeListAction();

    private RequestCSCourseHomeListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestCSCourseHomeListError((Throwable) error);
    }
}
