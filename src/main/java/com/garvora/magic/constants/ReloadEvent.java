package com.garvora.magic.constants;

/**
 * Posted to reload the recommend page's slides.
 */
public class ReloadEvent {
}
