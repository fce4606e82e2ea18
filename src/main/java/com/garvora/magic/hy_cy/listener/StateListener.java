package com.garvora.magic.hy_cy.listener;

/**
 * The feed actions: top, forward, share, collect, complain, delete, essence (end) and open the tribe (finish).
 */
public interface StateListener {
    void onStateTop();

    void onStateForward();

    void onStateShare();

    void onStateCollect();

    void onStateComplain();

    void onStateDelete();

    void onStateEnd();

    void onStateFinish();
}
