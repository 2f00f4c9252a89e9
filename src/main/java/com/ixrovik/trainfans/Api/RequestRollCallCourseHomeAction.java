/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestRollCallCourseHomeError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestRollCallCourseHomeAction implements Action1 {
    private static final RequestRollCallCourseHomeAction instance =
            new RequestRollCallCourseHomeAction();

    private RequestRollCallCourseHomeAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestRollCallCourseHomeError((Throwable) error);
    }
}
