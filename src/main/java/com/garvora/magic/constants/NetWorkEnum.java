/*
 * Three network states, WIFI, MOBILE and ERROR, with ordinals 0 through 2.
 */
package com.garvora.magic.constants;

public enum NetWorkEnum {
    WIFI,MOBILE,ERROR
}
