package com.garvora.magic.views.popup;

/**
 * Casts each value passed to call to Long and hands it to MusicPayPopup.onTimerTick. A non-Long
 * value throws ClassCastException.
 */
final class LongValueCallback implements rx.functions.Action1 {
    private final MusicPayPopup popup;

    private LongValueCallback(MusicPayPopup musicPayPopup) {
        this.popup = musicPayPopup;
    }

    public static rx.functions.Action1 of(MusicPayPopup musicPayPopup) {
        return new LongValueCallback(musicPayPopup);
    }

    private static rx.functions.Action1 create(MusicPayPopup musicPayPopup) {
        return new LongValueCallback(musicPayPopup);
    }

    @Override
    public void call(Object tick) {
        this.popup.onTimerTick((Long) tick);
    }
}
