/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestNoComeMakeupError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestNoComeMakeupAction implements Action1 {
    private static final RequestNoComeMakeupAction instance =
            new RequestNoComeMakeupAction();

    private RequestNoComeMakeupAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestNoComeMakeupError((Throwable) error);
    }
}
