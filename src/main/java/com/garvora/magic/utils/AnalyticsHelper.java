package com.garvora.magic.utils;

/**
 * Analytics events under the name these callers use ({@link com.garvora.hy_comm_libs.util.AnalyticsHelper}).
 */
public class AnalyticsHelper extends com.garvora.hy_comm_libs.util.AnalyticsHelper {
}
