/*
 * Two actions, REMOVE and PAY, whose declaration order sets ordinals 0 and 1.
 */
package com.garvora.magic.constants;

public enum  MusicActEnum {
    REMOVE,PAY
}
