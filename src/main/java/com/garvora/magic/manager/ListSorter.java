package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless, so one instance is shared. Each emission must be a List or the cast throws.
 */
final class ListSorter implements Func1 {
    private static final ListSorter INSTANCE = new ListSorter();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ListSorter(){}


    @Override
    public Object call(Object list) {
        return TrendingManager.saveVersionList((List) list);
    }
}
