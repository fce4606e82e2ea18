package com.garvora.magic.constants;

/**
 * Posted when the user chooses to quit the app.
 */
public class ExitAppEvent {
}
