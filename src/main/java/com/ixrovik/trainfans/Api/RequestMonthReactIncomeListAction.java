/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestMonthReactIncomeListError, so subscribers reuse one instance.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMonthReactIncomeListAction implements Action1 {
    private static final RequestMonthReactIncomeListAction instance =
            new RequestMonthReactIncomeListAction();

    private RequestMonthReactIncomeListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        ApiProvider.onRequestMonthReactIncomeListError((Throwable) error);
    }
}
