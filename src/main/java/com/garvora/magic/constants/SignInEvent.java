package com.garvora.magic.constants;

/**
 * Posted when the user signs in for the day.
 */
public class SignInEvent {
}
