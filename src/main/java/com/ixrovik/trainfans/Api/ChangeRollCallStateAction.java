/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onChangeRollCallStateError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class ChangeRollCallStateAction implements Action1 {
    private static final ChangeRollCallStateAction instance =
            new ChangeRollCallStateAction();

    private ChangeRollCallStateAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onChangeRollCallStateError((Throwable) error);
    }
}
