/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestMakeUpError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMakeUpAction implements Action1 {
    private static final RequestMakeUpAction instance =
            new RequestMakeUpAction();

    private RequestMakeUpAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and other objects throw ClassCastException.
        ApiProvider.onRequestMakeUpError((Throwable) error);
    }
}
