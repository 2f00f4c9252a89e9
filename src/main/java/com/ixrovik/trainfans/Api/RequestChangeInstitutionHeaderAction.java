/*
 * Shared singleton RxJava error callback that forwards every error it receives to
 * ApiProvider.onRequestChangeInstitutionHeaderError, so all subscribers reuse one instance.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class RequestChangeInstitutionHeaderAction implements Action1 {
    private static final RequestChangeInstitutionHeaderAction instance =
            new RequestChangeInstitutionHeaderAction();

    private RequestChangeInstitutionHeaderAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        ApiProvider.onRequestChangeInstitutionHeaderError((Throwable) error);
    }
}
