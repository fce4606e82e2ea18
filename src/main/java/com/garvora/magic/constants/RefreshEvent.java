package com.garvora.magic.constants;

/**
 * Posted to refresh the recommend page (scroll to top and pull to refresh).
 */
public class RefreshEvent {
}
