/*
 * A shared, stateless raw Comparator: it casts both arguments to Integer and leaves the ordering
 * to AlarmClockRepeatAdapter.compareIntegers.
 */
package com.garvora.magic.adapters;

import java.util.Comparator;

final class IntegerComparator implements Comparator {
    /**
     * The comparator holds no state, so getInstance hands every caller this one instance.
     */
    private static final IntegerComparator INSTANCE = new IntegerComparator();

    private IntegerComparator() {
        super();
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Arguments that are not Integer make the casts throw ClassCastException.
        return AlarmClockRepeatAdapter.compareIntegers(((Integer) first), ((Integer) second));
    }
}
