/*
 * Result carrying a single lrc string.
 */
package com.garvora.magic.network.model;

/**
 * 在线获取歌词
 */


public class LrcResult extends Result {
    public String lrc;
}
