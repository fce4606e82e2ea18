/*
 * Provides a stateless Action0 singleton whose call takes no input and only invokes
 * MusicDataManager.notifyRecentChanged.
 */
package com.garvora.magic.manager;

import rx.functions.Action0;

final class ReloadAction implements Action0 {

    private static final ReloadAction INSTANCE= new ReloadAction();

    private ReloadAction(){

    }
    public static Action0 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call() {
        MusicDataManager.notifyRecentChanged();
    }
}
