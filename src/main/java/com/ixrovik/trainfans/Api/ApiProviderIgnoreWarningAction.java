/*
 * Shared singleton RxJava error callback that passes each error it receives to
 * ApiProvider.onIgNoreWarningError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class ApiProviderIgnoreWarningAction implements Action1 {
    private static final ApiProviderIgnoreWarningAction instance =
            new ApiProviderIgnoreWarningAction();

    private ApiProviderIgnoreWarningAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast expects a Throwable, and any other object raises ClassCastException here.
        ApiProvider.onIgNoreWarningError((Throwable) error);
    }
}
