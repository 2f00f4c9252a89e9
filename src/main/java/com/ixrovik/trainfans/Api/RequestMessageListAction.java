/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestMessageListError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMessageListAction implements Action1 {
    private static final RequestMessageListAction instance =
            new RequestMessageListAction();

    private RequestMessageListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestMessageListError((Throwable) error);
    }
}
