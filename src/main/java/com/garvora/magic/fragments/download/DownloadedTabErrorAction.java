/*
 * Bridges an RxJava error callback to a DownloadedTabFragment: call casts the emitted object to
 * Throwable, which fails for other types, and forwards it to onLoadFailed.
 */
package com.garvora.magic.fragments.download;

import rx.functions.Action1;

final class DownloadedTabErrorAction implements Action1 {
    private final DownloadedTabFragment fragment;

    private DownloadedTabErrorAction(DownloadedTabFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DownloadedTabFragment fragment) {
        return new DownloadedTabErrorAction(fragment);
    }

    @Override
    public void call(Object error) {
        this.fragment.onLoadFailed((Throwable) error);
    }
}
