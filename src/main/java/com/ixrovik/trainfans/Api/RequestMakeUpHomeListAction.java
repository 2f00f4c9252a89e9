/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onRequestMakeUpHomeListError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestMakeUpHomeListAction implements Action1 {
    private static final RequestMakeUpHomeListAction instance =
            new RequestMakeUpHomeListAction();

    private RequestMakeUpHomeListAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onRequestMakeUpHomeListError((Throwable) error);
    }
}
