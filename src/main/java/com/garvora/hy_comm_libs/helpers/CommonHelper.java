package com.garvora.hy_comm_libs.helpers;

/**
 * The shared helpers under the name these callers use; all of them live in
 * {@link com.garvora.magic.utils.AppUtils}.
 */
public class CommonHelper extends com.garvora.magic.utils.AppUtils {
}
