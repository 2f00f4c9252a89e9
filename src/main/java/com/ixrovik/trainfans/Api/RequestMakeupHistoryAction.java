/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestMakeupHistoryError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMakeupHistoryAction implements Action1 {
    private static final RequestMakeupHistoryAction instance =
            new RequestMakeupHistoryAction();

    private RequestMakeupHistoryAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestMakeupHistoryError((Throwable) error);
    }
}
