/*
 * Carries one public mutable int whose first value comes from the only constructor.
 */
package com.garvora.magic.constants;

public class IntValueHolder {
    public int value;

    public IntValueHolder(int value){
        this.value = value;
    }
}
