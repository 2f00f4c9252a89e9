/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestMonthIncomeHomeListError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMonthIncomeHomeListAction implements Action1 {
    private static final RequestMonthIncomeHomeListAction instance =
            new RequestMonthIncomeHomeListAction();

    private RequestMonthIncomeHomeListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestMonthIncomeHomeListError((Throwable) error);
    }
}
