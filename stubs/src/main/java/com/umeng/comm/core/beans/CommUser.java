// Stand-in for the Umeng community SDK's CommUser: a community user.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class CommUser implements Serializable {
    public String id;
    public String name;
    public int feedCount;
}
