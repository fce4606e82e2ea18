/*
 * Gives every payload subclass a JSON form, built by a fresh Gson over its runtime fields.
 */
package com.hyphenate.easeui.domain;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public String toJson4() {
        return new Gson().toJson(this);
    }
}
