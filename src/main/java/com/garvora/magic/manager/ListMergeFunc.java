/*
 * Turns the cached upload list into the merged queue during MusicUploader.startUpload. The
 * uploader and the new items are bound when the function is created, and the cached list is
 * supplied when the stream emits.
 */
package com.garvora.magic.manager;

import java.util.Collection;
import java.util.List;

import rx.functions.Func1;

final class ListMergeFunc implements Func1 {
    private final MusicUploader owner;
    private final Collection collection;

    private ListMergeFunc(MusicUploader owner, Collection collection) {
        this.owner = owner;
        this.collection = collection;
    }

    public static Func1 create(MusicUploader owner, Collection collection) {
        return new ListMergeFunc(owner, collection);
    }

    private static Func1 createInternal(MusicUploader owner, Collection collection) {
        return new ListMergeFunc(owner, collection);
    }

    @Override
    public Object call(Object cacheSource) {
        // The cached list is modified in place by mergeQueue and then passed on to be stored
        // again.
        return this.owner.mergeQueue(this.collection, (List) cacheSource);
    }
}
