// Stand-in for Hyphenate's HanziToPinyin: turns Chinese characters into their pinyin (via ICU's Han-Latin transform).
package com.hyphenate.util;

import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    /** One token per character: target is its pinyin (in lower case, no tones), or the character itself. */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) return tokens;
        // Each character becomes its own token, so a run of Latin letters is split up, unlike
        // Android's HanziToPinyin, which joins such a run into one token.
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += Character.charCount(cp);
            String target = ch;
            int kind = Token.LATIN;
            if (Character.UnicodeBlock.of(cp) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                kind = Token.PINYIN;
                try {
                    target = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower")
                            .transliterate(ch).trim();
                } catch (Throwable t) {
                    kind = Token.UNKNOWN;
                }
            }
            tokens.add(new Token(kind, ch, target));
        }
        return tokens;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public final int type;
        public final String source;
        public final String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}
