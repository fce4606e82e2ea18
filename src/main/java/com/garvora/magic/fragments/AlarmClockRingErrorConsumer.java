/*
 * Adapts an RxJava error callback to one AlarmClockRingDownloadedFragment. The fragment is fixed
 * when create builds the instance, and each call hands the emitted value to that fragment's
 * onLoadError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class AlarmClockRingErrorConsumer implements Action1 {
    /**
     * Set once in the constructor, so every call reaches the same fragment and keeps it reachable
     * while this action is referenced.
     */
    private final AlarmClockRingDownloadedFragment fragment;

    private AlarmClockRingErrorConsumer(AlarmClockRingDownloadedFragment alarmClockRingDownloadedFragment) {
        this.fragment = alarmClockRingDownloadedFragment;
    }

    public static Action1 create(AlarmClockRingDownloadedFragment alarmClockRingDownloadedFragment) {
        return new AlarmClockRingErrorConsumer(alarmClockRingDownloadedFragment);
    }

    private static Action1 newInstance(AlarmClockRingDownloadedFragment alarmClockRingDownloadedFragment) {
        return new AlarmClockRingErrorConsumer(alarmClockRingDownloadedFragment);
    }

    @Override
    public void call(Object error) {
        // Non-Throwable input throws ClassCastException. Null is forwarded to onLoadError.
        this.fragment.onLoadError((Throwable) error);
    }
}
