/*
 * Four choices covering music and playlist collecting and singer and user focusing.
 */
package com.garvora.magic.constants;

public enum CollectFocusEnum {
    CollectMusic, CollectPlaylist, FocusSinger, FocusUser
}
