/*
 * Eight kinds of shareable content, with ordinals 0 to 7 in declaration order.
 */
package com.garvora.magic.constants;

public enum ShareTypeEnum {
    TRIBE, FEED, PLAYLIST, MUSIC, NORMAL, SUBJECT, CUSTOM, SINGER
}
