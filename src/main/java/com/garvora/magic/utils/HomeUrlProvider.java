package com.garvora.magic.utils;

/**
 * The shared helpers under the name these callers use; all of them live in {@link AppUtils}.
 */
public class HomeUrlProvider extends AppUtils {
}
