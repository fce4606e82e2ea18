/*
 * Pairs a name with a rate description for display.
 */
package com.garvora.magic.models;

public class PlayRate {
    private String name ;
    private String rateDesc ;


    public PlayRate(String name, String rateDesc) {
        this.name = name;
        this.rateDesc = rateDesc;
    }

    public String getName() {
        return name;
    }

    public String getShowDesc() {
        // No separator is inserted, so name "A" and rateDesc "x" give "Ax".
        return name + rateDesc ;
    }

}
