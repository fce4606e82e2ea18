/*
 * RxJava success callback that casts each emitted value to CyHomeRdResult and passes it to the
 * fragment's handleHomeResult; each instance holds the fragment it was created for.
 */
package com.garvora.magic.hy_cy.fragments;

import com.garvora.magic.hy_cy.models.CyHomeRdResult;

import rx.functions.Action1;

final class CyHomeRdResultConsumer implements Action1 {
    private final CyHomeRdFragment fragment;

    private CyHomeRdResultConsumer(CyHomeRdFragment cyHomeRdFragment) {
        this.fragment = cyHomeRdFragment;
    }

    public static Action1 create(CyHomeRdFragment cyHomeRdFragment) {
        return new CyHomeRdResultConsumer(cyHomeRdFragment);
    }

    private static Action1 newInstance(CyHomeRdFragment cyHomeRdFragment) {
        return new CyHomeRdResultConsumer(cyHomeRdFragment);
    }

    @Override
    public void call(Object result) {
        // Any other value type fails here with ClassCastException.
        this.fragment.handleHomeResult((CyHomeRdResult) result);
    }
}
