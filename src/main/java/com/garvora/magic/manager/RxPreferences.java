/*
 * Supplies one RxSharedPreferences wrapped around EncryptedPreferences, created on the first
 * getPreferences call through a holder class that the JVM initialises once.
 */
package com.garvora.magic.manager;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.garvora.magic.utils.EncryptedPreferences;

public class RxPreferences {
    private RxPreferences(){

    }

    private static class PreferencesHolder{
        public static final RxSharedPreferences preferences = RxSharedPreferences.create(EncryptedPreferences.getInstance());
    }

    public static RxSharedPreferences getPreferences(){
        return PreferencesHolder.preferences;
    }

}
