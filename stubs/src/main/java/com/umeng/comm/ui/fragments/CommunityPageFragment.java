// Stand-in base of the Umeng community UI's feed pages: with no community service there is nothing to list, so
// a page shows that; Back reports the page's result to its listener.
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

public class CommunityPageFragment extends Fragment {
    protected Listeners.OnResultListener onResultListener;

    public void setOnResultListener(Listeners.OnResultListener listener) {
        this.onResultListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setText("No community service in this build");
        empty.setGravity(Gravity.CENTER);
        empty.setClickable(true);
        empty.setFocusableInTouchMode(true);
        empty.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
                return finishPage();
            }
        });
        return empty;
    }

    /** Ends the page through its result listener; false when no one listens. */
    protected boolean finishPage() {
        if (onResultListener == null) return false;
        onResultListener.onResult(Response.NO_SERVICE);
        return true;
    }
}
