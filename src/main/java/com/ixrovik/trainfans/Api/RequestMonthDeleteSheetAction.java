/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestMonthDeleteSheetError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMonthDeleteSheetAction implements Action1 {
    private static final RequestMonthDeleteSheetAction instance =
            new RequestMonthDeleteSheetAction();

    private RequestMonthDeleteSheetAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestMonthDeleteSheetError((Throwable) error);
    }
}
