package com.garvora.magic.constants;

/**
 * Posted when the user's edited profile has been saved.
 */
public class UserUpdatedEvent {
}
