package com.garvora.magic.utils;

/**
 * Checks a text typed by the user: validate() gives 0 when it is usable, 1 when it is empty and 2
 * when it holds a character other than letters, digits, '_' and Chinese characters.
 */
public class InputValidator {

    private final String text;

    public InputValidator(String text) {
        this.text = text;
    }

    public int validate() {
        if (text == null || text.trim().isEmpty()) return 1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean ok = Character.isLetterOrDigit(c) || c == '_' || (c >= '\u4e00' && c <= '\u9fa5');
            if (!ok) return 2;
        }
        return 0;
    }
}
