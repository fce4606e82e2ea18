/*
 * Two plain lists of id strings that start as null until they are assigned.
 */
package com.garvora.magic.models;

import java.util.ArrayList;

public class MarksInterest {
    public ArrayList<String> uids;
    public ArrayList<String> sids;
}
