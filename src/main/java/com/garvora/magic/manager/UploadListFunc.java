/*
 * Maps the merged upload list to the cache write from MusicUploader.uploadQueueTask, so flatMap
 * completes after the list is stored.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class UploadListFunc implements Func1 {
    private static final UploadListFunc INSTANCE = new UploadListFunc();

    private UploadListFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        return MusicUploader.uploadQueueTask((List) data);
    }
}
