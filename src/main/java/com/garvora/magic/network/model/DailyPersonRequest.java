/*
 * Adds a date string to the fields inherited from Labels.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.Labels;

public class DailyPersonRequest extends Labels {
    public String date;
}
