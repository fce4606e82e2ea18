/*
 * Plain holder of three string fields, cname, cid and cip, with no behavior.
 */
package com.garvora.magic.models;

public class HelpIp {
    public String cname;
    public String cid;
    public String cip;
}
