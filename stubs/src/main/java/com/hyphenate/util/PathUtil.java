// Stand-in for Hyphenate's PathUtil: where the chat SDK keeps its files.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private File imagePath = new File(System.getProperty("java.io.tmpdir"), "chat/image");

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context) {
        imagePath = new File(context.getFilesDir(), "chat/image");
        imagePath.mkdirs();
    }

    public File getImagePath() {
        return imagePath;
    }
}
