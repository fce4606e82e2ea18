package com.garvora.magic.constants;

/**
 * Posted to close the song detail screen and stop the player.
 */
public class ActionEvent {
}
