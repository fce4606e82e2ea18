package com.garvora.magic.utils;

/**
 * The network helpers under the name MusicService uses ({@link NetworkUtils}).
 */
public class NetworkUtils2 extends NetworkUtils {
}
