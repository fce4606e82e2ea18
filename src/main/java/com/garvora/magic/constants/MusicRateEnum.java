/*
 * Single-letter rate codes held in non-final static fields, so an assignment anywhere changes them
 * for every reader.
 */
package com.garvora.magic.constants;

public class MusicRateEnum {
    public static String Small = "s";
    public static String Normal = "n";
    public static String Lager = "l";
    public static String Xlager = "x";
}
