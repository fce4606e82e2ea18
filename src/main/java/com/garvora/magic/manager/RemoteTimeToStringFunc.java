/*
 * Shared mapper in loadHeaderPlaylists that turns the remote header timestamp into its decimal
 * text, the argument later given to fetchRemotePlaylist.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class RemoteTimeToStringFunc implements Func1<Long, String> {
    private static final RemoteTimeToStringFunc INSTANCE = new RemoteTimeToStringFunc();

    private RemoteTimeToStringFunc() {
    }

    static Func1<Long, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(Long remoteTime) {
        return String.valueOf(remoteTime);
    }
}
