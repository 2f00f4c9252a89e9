/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestMonthReactIncomeSheetError, so subscribers reuse one instance.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMonthReactIncomeSheetAction implements Action1 {
    private static final RequestMonthReactIncomeSheetAction instance =
            new RequestMonthReactIncomeSheetAction();

    private RequestMonthReactIncomeSheetAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        ApiProvider.onRequestMonthReactIncomeSheetError((Throwable) error);
    }
}
