// Stand-in for the Umeng community SDK's MessageCount: unread message counts.
package com.umeng.comm.core.beans;

public class MessageCount {
    public int unReadTotal;
    public int unReadNotice;
}
