// Stand-in for the Umeng community SDK's FeedItem: one community post.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class FeedItem implements Serializable {
    public String id;
    public String text;
    public CommUser creator;
    public int permission;
}
