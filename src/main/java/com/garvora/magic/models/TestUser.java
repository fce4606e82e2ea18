/*
 * A plain holder for a name and its py value.
 */
package com.garvora.magic.models;

public class TestUser extends BaseModel {

    public String name;
    public String py;

    public TestUser(String name, String py) {
        this.name = name;
        this.py = py;
    }
}
