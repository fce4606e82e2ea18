/*
 * Pairs two public, mutable booleans, which the constructor assigns in the given order.
 */
package com.garvora.magic.constants;

public class FlagPair {
    public boolean firstFlag;
    public boolean secondFlag;

    public FlagPair(boolean firstFlag,boolean secondFlag){
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
