/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestCSHomeListError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestCSHomeListAction implements Action1 {
    private static final RequestCSHomeListAction instance =
            new RequestCSHomeListAction();

    private RequestCSHomeListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        ApiProvider.onRequestCSHomeListError((Throwable) error);
    }
}
