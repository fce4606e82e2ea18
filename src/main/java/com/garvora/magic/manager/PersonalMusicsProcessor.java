/*
 * Provides a stateless singleton Func1 that casts each item to DailyPersonalMusics and returns
 * DailyMusicRepository.withDefaultPersonal's result for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.DailyPersonalMusics;

import rx.functions.Func1;

final class PersonalMusicsProcessor implements Func1 {
    private static final PersonalMusicsProcessor INSTANCE = new PersonalMusicsProcessor();

    private PersonalMusicsProcessor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object personalMusics) {
        return DailyMusicRepository.withDefaultPersonal((DailyPersonalMusics) personalMusics);
    }

}
