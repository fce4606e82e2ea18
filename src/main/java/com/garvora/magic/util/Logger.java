package com.garvora.magic.util;

/**
 * Log calls under the name these callers use ({@link com.garvora.magic.utils.Logger}).
 */
public class Logger extends com.garvora.magic.utils.Logger {
}
