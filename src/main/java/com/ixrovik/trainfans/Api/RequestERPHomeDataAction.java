/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestERPHomeDataError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestERPHomeDataAction implements Action1 {
    private static final RequestERPHomeDataAction instance =
            new RequestERPHomeDataAction();

    private RequestERPHomeDataAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestERPHomeDataError((Throwable) error);
    }
}
