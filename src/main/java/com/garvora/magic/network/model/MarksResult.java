/*
 * Result with two nested objects, MarksCollect and MarksInterest.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.MarksInterest;

public class MarksResult extends Result {
    public MarksCollect collect_datas;
    public MarksInterest interest_datas;
}
