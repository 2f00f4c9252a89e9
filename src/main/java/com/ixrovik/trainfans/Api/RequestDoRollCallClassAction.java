/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestDoRollCallClassError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestDoRollCallClassAction implements Action1 {
    private static final RequestDoRollCallClassAction instance =
            new RequestDoRollCallClassAction();

    private RequestDoRollCallClassAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestDoRollCallClassError((Throwable) error);
    }
}
