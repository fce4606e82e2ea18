/*
 * Base server result: a numeric code and a des message, with checks for the success and failure
 * codes.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

public class Result extends BaseModel {
    public int code;
    public String des;

    public Result() {

    }

    public Result(int code, String desc) {
        this.code = code;
        this.des = desc;
    }

    @Override
    public String toString() {
        // Builds a JSON-like string by concatenation, e.g. code 201 and des "ok" give
        // {"code":201,"des":"ok"}; des is inserted as is.
        return "{\"code\":" + code + ",\"des\":\"" + des + "\"}";
    }

    /**
     * Only code 201 passes; any code other than 201 or 101 is neither ok nor fail.
     */
    public boolean isOk() {
        return code == 201;
    }
    public boolean isFail() {
        return code == 101;
    }
}
