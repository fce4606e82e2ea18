package com.garvora.magic.activities;

import java.lang.invoke.LambdaForm$Hidden;

import rx.c_2;

final class TipsResultConsumer implements c_2.a {
    private final String text;

    private TipsResultConsumer(String text) {
        this.text = text;
    }

    public static c_2.a newInstance(String text) {
        return new TipsResultConsumer(text);
    }

    @LambdaForm$Hidden
    @Override
    public void call(Object listener) {
        // Passes the fixed text and the argument, which must be an rx.i, on.
        MainActivity.loadLocalMusic(text, (rx.i) listener);
    }
}
