package com.garvora.magic.util;

/**
 * The network helpers under the name these callers use ({@link com.garvora.magic.utils.NetworkUtils}).
 */
public class NetworkUtils extends com.garvora.magic.utils.NetworkUtils {
}
