/*
 * Adapts an Action1 so that each emitted list is passed, together with a collection fixed at
 * construction, to MusicDataManager.excludeMusics.
 */
package com.garvora.magic.manager;

import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

final class CollectionWriter implements Action1 {

    private final Collection musics;

    private CollectionWriter(Collection musics) {
        this.musics = musics;
    }

    public static Action1 of(final Collection musics) {
        return create(musics);
    }

    private static Action1 create(final Collection musics) {
        return new CollectionWriter(musics);

    }




    @Override
    public void call(Object songs) {
        // The raw cast throws ClassCastException when an emitted item is not a List.
        MusicDataManager.excludeMusics(musics, (List) songs);
    }
}
