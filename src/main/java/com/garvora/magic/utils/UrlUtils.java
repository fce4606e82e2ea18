package com.garvora.magic.utils;

/**
 * The app's URLs under the name these callers use; they live in {@link AppUtils}.
 */
public class UrlUtils extends AppUtils {
}
