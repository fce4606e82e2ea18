package com.garvora.magic.views.popup;

/**
 * Casts each value passed to call to Long and hands it to MusicPayPopup.access$2000. A non-Long
 * value throws ClassCastException.
 */
final class LongValueCallback implements rx.b.c {
    private final MusicPayPopup arg$1;

    private LongValueCallback(MusicPayPopup musicPayPopup) {
        this.arg$1 = musicPayPopup;
    }

    public static rx.b.c of(MusicPayPopup musicPayPopup) {
        return new LongValueCallback(musicPayPopup);
    }

    private static rx.b.c create(MusicPayPopup musicPayPopup) {
        return new LongValueCallback(musicPayPopup);
    }

    @Override
    public void call(Object obj) {
        MusicPayPopup.access$2000(this.arg$1, (Long) obj);
    }
}
