package com.garvora.hy_comm_libs.constants;

/**
 * Posted when the play bar shows, so a screen can leave room for it at its bottom.
 */
public class PlayBarEvent {
}
