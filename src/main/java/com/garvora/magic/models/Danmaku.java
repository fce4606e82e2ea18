/*
 * Serializable content of one bullet comment; time, size and color are kept as strings and thumb
 * as an int.
 */
package com.garvora.magic.models;

import java.io.Serializable;

/**
 * 弹幕内容
 */
public class Danmaku implements Serializable {
    public String time;
    public String type;
    public String size;
    public String color;
    public int thumb;
    public String msg;
}
