/*
 * Provides a stateless singleton Func1 that casts each item to DailyPersonalMusics and returns
 * DailyMusicRepository.savePersonalMusics's result for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.DailyPersonalMusics;

import rx.functions.Func1;

final class PersonalMusicsMapper implements Func1 {
    private static final PersonalMusicsMapper INSTANCE = new PersonalMusicsMapper();

    private PersonalMusicsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object personalMusics) {
        return DailyMusicRepository.savePersonalMusics((DailyPersonalMusics) personalMusics);
    }


}
