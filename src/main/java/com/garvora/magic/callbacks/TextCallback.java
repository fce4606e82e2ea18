package com.garvora.magic.callbacks;

/**
 * Told a text (the comment typed).
 */
public interface TextCallback {
    void onText(String text);
}
