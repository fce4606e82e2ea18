// Stand-in for Umeng push's UMessage: a push message (the custom payload the app reads).
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String custom;
}
