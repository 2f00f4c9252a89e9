/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onGetClassRollCallInfoError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class GetClassRollCallInfoAction implements Action1 {
    private static final GetClassRollCallInfoAction instance =
            new GetClassRollCallInfoAction();

    private GetClassRollCallInfoAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onGetClassRollCallInfoError((Throwable) error);
    }
}
