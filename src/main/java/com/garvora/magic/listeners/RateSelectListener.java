package com.garvora.magic.listeners;

/**
 * Told which download quality (rate) was chosen.
 */
public interface RateSelectListener<T> {
    void onRateSelected(T rate);
}
