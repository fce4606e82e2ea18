package com.garvora.magic.utils;

/**
 * The app's event bus under the name these callers use ({@link com.garvora.hy_comm_libs.util.EventBusHelper}).
 */
public class EventBusHelper extends com.garvora.hy_comm_libs.util.EventBusHelper {
}
