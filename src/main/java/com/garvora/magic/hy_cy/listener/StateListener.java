package com.garvora.magic.hy_cy.listener;

/**
 * The feed actions: top, forward, share, collect, complain, delete, essence and open the tribe.
 */
public interface StateListener {
    void onStateTop();

    void onStateForward();

    void onStateShare();

    void onStateCollect();

    void onStateComplain();

    void onStateDelete();

    void onStateEssence();

    void onStateOpenTribe();
}
