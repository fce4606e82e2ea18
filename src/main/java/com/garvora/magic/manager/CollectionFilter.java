/*
 * Wraps a fixed collection as an RxJava Func1 that hands each emitted music list, with that
 * collection, to MusicDataManager.excludeMusics and emits what it returns.
 */
package com.garvora.magic.manager;

import java.util.Collection;
import java.util.List;

import rx.functions.Func1;

final class CollectionFilter implements Func1 {
    private final Collection collection;

    private CollectionFilter(Collection collection) {
        this.collection = collection;
    }

    public static Func1 create(Collection collection) {
        return new CollectionFilter(collection);
    }

    @Override
    public Object call(Object musics) {
        return MusicDataManager.excludeMusics(this.collection, (List) musics);
    }
}
