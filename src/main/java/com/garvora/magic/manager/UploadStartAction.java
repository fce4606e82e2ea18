/*
 * Runs MusicUploader.restartUpload on the owning uploader when startUpload's stream completes,
 * after the merged queue has been written to the cache.
 */
package com.garvora.magic.manager;

import rx.functions.Action0;

final class UploadStartAction implements Action0 {
    private final MusicUploader owner;

    private UploadStartAction(MusicUploader owner) {
        this.owner = owner;
    }

    public static Action0 create(MusicUploader owner) {
        return new UploadStartAction(owner);
    }

    private static Action0 createInternal(MusicUploader owner) {
        return new UploadStartAction(owner);
    }

    @Override
    public void call() {
        this.owner.restartUpload();
    }
}
