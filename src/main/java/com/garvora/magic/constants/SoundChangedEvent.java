/*
 * Empty type; two instances differ only in identity, never in content.
 */
package com.garvora.magic.constants;

public class SoundChangedEvent  {
}
