/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onGetRollCallDetailError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class GetRollCallDetailAction implements Action1 {
    private static final GetRollCallDetailAction instance =
            new GetRollCallDetailAction();

    private GetRollCallDetailAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        ApiProvider.onGetRollCallDetailError((Throwable) error);
    }
}
