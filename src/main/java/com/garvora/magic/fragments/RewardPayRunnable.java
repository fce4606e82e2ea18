/*
 * Wraps RewardPayFragment.hideLoading as a Runnable so it can be handed to any API that takes one;
 * each run calls it once.
 */
package com.garvora.magic.fragments;

final class RewardPayRunnable implements Runnable {
    private final RewardPayFragment fragment;

    private RewardPayRunnable(RewardPayFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(RewardPayFragment fragment) {
        return new RewardPayRunnable(fragment);
    }

    private static Runnable create(RewardPayFragment fragment) {
        return new RewardPayRunnable(fragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this Runnable, because nothing here switches threads.
        fragment.hideLoading();
    }
}
