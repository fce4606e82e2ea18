/*
 * Turns a Long item into decimal text, so 7L becomes "7". The Object overload of String.valueOf is
 * chosen, so null becomes "null".
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class LongStringifier implements Func1 {

    private static final LongStringifier INSTANCE= new LongStringifier();

    private LongStringifier() {
    }
    public static Func1 getInstance(){
        return INSTANCE;

    }


    @Override
    public Object call(Object saveDate) {
        return String.valueOf((Long) saveDate);
    }
}
