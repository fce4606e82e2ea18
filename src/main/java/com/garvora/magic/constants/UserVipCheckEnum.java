/*
 * Two stages, DOCHECK and RESULT; declaration order sets ordinals 0 and 1.
 */
package com.garvora.magic.constants;

public enum  UserVipCheckEnum {
    DOCHECK,RESULT
}
