// Stand-in for the Umeng community SDK's Source: where a user account comes from.
package com.umeng.comm.core.beans;

public enum Source {
    SELF_ACCOUNT
}
