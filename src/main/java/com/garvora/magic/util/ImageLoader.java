package com.garvora.magic.util;

/**
 * Image loading under the name these callers use ({@link com.garvora.magic.utils.ImageLoader}).
 */
public class ImageLoader extends com.garvora.magic.utils.ImageLoader {
}
