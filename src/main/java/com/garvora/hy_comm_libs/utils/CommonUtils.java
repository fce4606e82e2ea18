package com.garvora.hy_comm_libs.utils;

/**
 * The shared helpers under the name these callers use; all of them live in
 * {@link com.garvora.magic.utils.AppUtils}.
 */
public class CommonUtils extends com.garvora.magic.utils.AppUtils {
}
