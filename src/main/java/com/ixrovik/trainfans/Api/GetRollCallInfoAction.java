/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onGetRollCallInfoError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class GetRollCallInfoAction implements Action1 {
    private static final GetRollCallInfoAction instance =
            new GetRollCallInfoAction();

    private GetRollCallInfoAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        ApiProvider.onGetRollCallInfoError((Throwable) error);
    }
}
