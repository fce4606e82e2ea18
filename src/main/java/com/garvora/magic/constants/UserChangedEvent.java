package com.garvora.magic.constants;

/**
 * Posted when the signed-in user or the user's data has changed.
 */
public class UserChangedEvent {
}
