/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestUpdateError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestUpdateAction implements Action1 {
    private static final RequestUpdateAction instance =
            new RequestUpdateAction();

    private RequestUpdateAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and other objects throw ClassCastException.
        ApiProvider.onRequestUpdateError((Throwable) error);
    }
}
