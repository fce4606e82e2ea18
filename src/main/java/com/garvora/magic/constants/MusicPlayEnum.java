/*
 * Two playback choices, GOON and STOP; declaration order fixes their ordinals.
 */
package com.garvora.magic.constants;

public enum MusicPlayEnum {
    GOON,STOP
}
