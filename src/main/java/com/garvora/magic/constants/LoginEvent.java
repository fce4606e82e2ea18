package com.garvora.magic.constants;

/**
 * Posted to ask for the login screen.
 */
public class LoginEvent {
}
