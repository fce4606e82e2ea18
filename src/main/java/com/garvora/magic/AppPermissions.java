/*
 * Holds permission name strings as public constants in a nested class, so callers refer to each
 * one as an AppPermissions.Permissions field.
 */
package com.garvora.magic;

public final class AppPermissions {
    public static final class Permissions {
        public static final String writeMediaStorage = "android.permission.WRITE_MEDIA_STORAGE";
        public static final String c2dMessage = "com.garvora.magic.permission.C2D_MESSAGE";
        public static final String pushMessage = "com.garvora.magic.push.permission.MESSAGE";
        public static final String miPushReceive = "com.garvora.magic.permission.MIPUSH_RECEIVE";
    }
}
