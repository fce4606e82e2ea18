package com.garvora.magic.constants;

/**
 * Posted when the user's score has changed.
 */
public class ScoreChangedEvent {
}
