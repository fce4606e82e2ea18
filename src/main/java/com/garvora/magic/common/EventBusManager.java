package com.garvora.magic.common;

/**
 * The app's event bus under the name these callers use ({@link com.garvora.hy_comm_libs.util.EventBusHelper}).
 */
public class EventBusManager extends com.garvora.hy_comm_libs.util.EventBusHelper {
}
