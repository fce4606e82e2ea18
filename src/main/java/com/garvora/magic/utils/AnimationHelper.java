/*
 * Starts or stops an AnimationDrawable in two hops through one static Handler. First a Runnable is
 * posted with a 5 ms delay. It then sends a Message back to the same Handler, carrying the
 * drawable and an action code, and handleMessage calls start or stop. The no-argument Handler
 * binds to the Looper of the thread that first loads the class, so both hops run on that thread.
 */
package com.garvora.magic.utils;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

public class AnimationHelper {

    private static final int ACTION_START = 0;
    private static final int ACTION_STOP = 1;

    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages whose obj is not an AnimationDrawable are dropped; any what value other
            // than ACTION_START stops the animation.
            if (msg.obj instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) msg.obj;
                if (msg.what == ACTION_START) {
                    anim.start();
                } else {
                    anim.stop();
                }
            }
        }
    };

    public static void startAnimation(final AnimationDrawable drawable) {
        postAction(drawable, ACTION_START);
    }

    public static void stopAnimation(final AnimationDrawable drawable) {
        postAction(drawable, ACTION_STOP);
    }

    /**
     * Calls made in the same order run in that order, because every action uses the same 5 ms
     * delay.
     */
    private static void postAction(final AnimationDrawable drawable, final int action) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = action;
                msg.obj = drawable;
                handler.sendMessage(msg);
            }
        }, 5);
    }
}
