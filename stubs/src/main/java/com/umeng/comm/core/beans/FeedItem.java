// Stand-in for the Umeng community SDK's FeedItem: one community post.
package com.umeng.comm.core.beans;

public class FeedItem {
    public String id;
    public String text;
    public CommUser creator;
    public int permission;
}
