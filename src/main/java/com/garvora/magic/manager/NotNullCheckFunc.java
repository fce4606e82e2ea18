/*
 * Wraps MusicUploader.isListNotNull as an RxJava predicate, shared as one stateless instance, that
 * passes only non-null lists in startUpload.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class NotNullCheckFunc implements Func1 {
    private static final NotNullCheckFunc INSTANCE = new NotNullCheckFunc();

    private NotNullCheckFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object sources) {
        return Boolean.valueOf(MusicUploader.isListNotNull((List) sources));
    }
}
