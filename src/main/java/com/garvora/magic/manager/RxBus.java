/*
 * Event bus that is created once, by double-checked locking on a volatile field. Posted objects go
 * to every current subscriber of getEvents. The subject is serialized so posts from several
 * threads are delivered one at a time, and a PublishSubject gives late subscribers only later
 * events.
 */
package com.garvora.magic.manager;

import rx.Observable;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;

    private final Subject<Object, Object> eventSubject = new SerializedSubject<>(rx.subjects.PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        eventSubject.onNext(event);
    }

    public Observable<Object> getEvents() {
        return eventSubject;
    }
}
