/*
 * Base for models; logInfo turns the object, subclass fields included, into JSON through a new
 * Gson instance.
 */
package com.garvora.magic.models;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseModel implements Serializable{
    public String logInfo() {
        return new Gson().toJson(this);
    }
}
