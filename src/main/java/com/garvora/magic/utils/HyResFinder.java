package com.garvora.magic.utils;

import android.content.Context;

/**
 * Looks up a resource id by its name (for names built at run time, such as "bg_genres_" + id).
 */
public class HyResFinder {

    public enum HyResType {
        DRAWABLE("drawable"), MIPMAP("mipmap"), RAW("raw"), STRING("string"), COLOR("color"), LAYOUT("layout"), ID("id");

        private final String typeName;

        HyResType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /** 0 when the app has no such resource. */
    public static int getResId(Context context, HyResType type, String name) {
        return context.getResources().getIdentifier(name, type.getTypeName(), context.getPackageName());
    }
}
