/*
 * Boxes one public int that holders can read and change in place.
 */
package com.garvora.magic.constants;

public class IntCounterHolder {
    public int value;

    public IntCounterHolder(int value) {
        this.value =value;
    }
}
