/*
 * Shared singleton RxJava error callback that forwards every error to
 * ApiProvider.onChangeClassBeginTimeError.
 */
package com.ixrovik.trainfans.Api;

import rx.functions.Action1;

final class ChangeClassBeginTimeAction implements Action1 {
    private static final ChangeClassBeginTimeAction instance =
            new ChangeClassBeginTimeAction();

    private ChangeClassBeginTimeAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes a Throwable, and a non-Throwable argument throws ClassCastException.
        ApiProvider.onChangeClassBeginTimeError((Throwable) error);
    }
}
