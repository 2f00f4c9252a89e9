/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestCSStudentHomeListError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestCSStudentHomeListAction implements Action1 {
    private static final RequestCSStudentHomeListAction instance =
            new RequestCSStudentHomeListAction();

    private RequestCSStudentHomeListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestCSStudentHomeListError((Throwable) error);
    }
}
