/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestDoRollCallError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestDoRollCallAction implements Action1 {
    private static final RequestDoRollCallAction instance =
            new RequestDoRollCallAction();

    private RequestDoRollCallAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        ApiProvider.onRequestDoRollCallError((Throwable) error);
    }
}
