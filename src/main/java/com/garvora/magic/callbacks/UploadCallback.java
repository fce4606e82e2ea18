package com.garvora.magic.callbacks;

public interface UploadCallback {
    /**
     * Implementers must handle all four upload events, since none have defaults.
     */
    void onItemChanged(int position);

    void onItemUploaded(int position);

    void onUploadStarted();

    void onUploadStopped();
}
