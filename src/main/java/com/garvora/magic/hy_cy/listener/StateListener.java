package com.garvora.magic.hy_cy.listener;

/**
 * Callbacks for each state step, from entered through finish.
 */
public interface StateListener {
    void onStateEntered();

    void onStateExited();

    void onStateChanged();

    void onStateCleared();

    void onStateIdle();

    void onStateDone();

    void onStateEnd();

    void onStateFinish();
}
