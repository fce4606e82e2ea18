/*
 * Holds five public mutable String fields, all null until callers assign them.
 */
package com.garvora.hy_comm_libs.constants;

public class ReportFields {

    public String category;
    public String action;
    public String label;
    public String key;
    public String value;

}
