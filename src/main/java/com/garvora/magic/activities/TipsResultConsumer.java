package com.garvora.magic.activities;


import rx.Observable;

final class TipsResultConsumer implements Observable.OnSubscribe {
    private final String text;

    private TipsResultConsumer(String text) {
        this.text = text;
    }

    public static Observable.OnSubscribe newInstance(String text) {
        return new TipsResultConsumer(text);
    }

    @Override
    public void call(Object subscriber) {
        // Passes the fixed text and the argument, which must be an rx.Subscriber, on.
        MainActivity.loadLocalMusic(text, (rx.Subscriber) subscriber);
    }
}
