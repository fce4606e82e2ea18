/*
 * Shared doOnError hook for loadHeaderPlaylists that prints the stack trace; the error is not
 * consumed and still reaches the subscriber.
 */
package com.garvora.magic.manager;

import rx.functions.Action1;

final class PrintErrorAction implements Action1<Throwable> {
    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
