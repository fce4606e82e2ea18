/*
 * Shared error handler that sends each Throwable to MediaPlayerWrapper.printError.
 */
package com.garvora.magic.services;

import rx.functions.Action1;

final class PlaybackErrorConsumer implements Action1<Throwable> {

    /**
     * The handler holds no state, so one instance serves every caller.
     */
    private final static PlaybackErrorConsumer INSTANCE = new PlaybackErrorConsumer();

    private PlaybackErrorConsumer() {
    }

    /**
     * Returns the same object on every call.
     */
    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable error) {
        HyPlayerService.MediaPlayerWrapper.printError(error);
    }

}
