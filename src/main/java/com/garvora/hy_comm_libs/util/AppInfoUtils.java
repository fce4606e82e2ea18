package com.garvora.hy_comm_libs.util;

/**
 * The shared helpers under the name these callers use; all of them live in
 * {@link com.garvora.magic.utils.AppUtils}.
 */
public class AppInfoUtils extends com.garvora.magic.utils.AppUtils {
}
