/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestFlowClassError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestFlowClassAction implements Action1 {
    private static final RequestFlowClassAction instance =
            new RequestFlowClassAction();

    private RequestFlowClassAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        ApiProvider.onRequestFlowClassError((Throwable) error);
    }
}
