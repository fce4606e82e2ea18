package com.garvora.magic.adapters;

/**
 * The playlists of a user's zone; {@link UserZoneAdapter} under the name the user zone screen
 * uses.
 */
public class UserPlaylistAdapter extends UserZoneAdapter {
}
