/*
 * Lets DownloadedSearchFragment.onEditorAction handle a TextView's editor actions, such as the
 * keyboard's action key, with all three arguments passed unchanged.
 */
package com.garvora.magic.fragments.download;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Returns whatever onEditorAction returns. Under Android's contract, true marks the editor action as
 * consumed.
 */
final class DownloadedSearchEditorActionListener implements TextView.OnEditorActionListener {
    private final DownloadedSearchFragment fragment;

    private DownloadedSearchEditorActionListener(DownloadedSearchFragment downloadedSearchFragment) {
        this.fragment = downloadedSearchFragment;
    }

    public static TextView.OnEditorActionListener create(DownloadedSearchFragment downloadedSearchFragment) {
        return new DownloadedSearchEditorActionListener(downloadedSearchFragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Android may pass a null KeyEvent, for example when the action comes from the IME action
        // button, so the fragment method must accept it.
        return this.fragment.onEditorAction(textView, actionId, keyEvent);
    }
}
