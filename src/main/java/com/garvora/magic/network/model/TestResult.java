/*
 * Plain model with a publish date and an id, named as in JSON.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

public class TestResult extends BaseModel {

    public String publish_date;
    public String _id;

}
