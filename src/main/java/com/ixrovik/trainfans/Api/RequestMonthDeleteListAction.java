/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestMonthDeleteListError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMonthDeleteListAction implements Action1 {
    private static final RequestMonthDeleteListAction instance =
            new RequestMonthDeleteListAction();

    private RequestMonthDeleteListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestMonthDeleteListError((Throwable) error);
    }
}
