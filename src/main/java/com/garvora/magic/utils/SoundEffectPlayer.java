package com.garvora.magic.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.garvora.magic.R;

import java.util.Arrays;

/**
 * Short sound effects (the sound chosen in the settings, R.array.sound_names): the sound of row i
 * is the raw resource "miao" + (i + 1). load() fills the pool once, release() empties it.
 */
public class SoundEffectPlayer {

    private static SoundPool soundPool;
    private static int[] soundIds;
    private static int soundType;

    public static void load(Context context) {
        if (soundPool != null) return;
        Context app = context.getApplicationContext();
        String[] names = app.getResources().getStringArray(R.array.sound_names);
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        soundIds = new int[names.length];
        Arrays.fill(soundIds, 0);
        for (int i = 0; i < names.length; i++) {
            int resId = HyResFinder.getResId(app, HyResFinder.HyResType.RAW, "miao" + (i + 1));
            if (resId != 0) {
                soundIds[i] = soundPool.load(app, resId, 1);
            }
        }
        // the saved choice is kept by its name
        String saved = AppPrefs.getSoundValue(null);
        int index = saved == null ? -1 : Arrays.asList(names).indexOf(saved);
        if (index >= 0) soundType = index;
    }

    public static void setSoundType(int type) {
        soundType = type;
    }

    public static int getSoundType() {
        return soundType;
    }

    /** Plays the sound of row index (loading the pool first if needed). */
    public static void play(Context context, int index) {
        load(context);
        if (soundIds != null && index >= 0 && index < soundIds.length && soundIds[index] != 0) {
            soundPool.play(soundIds[index], 1f, 1f, 1, 0, 1f);
        }
    }

    /** Plays the sound chosen in the settings (the check-in's sound; "None" has no sound). */
    public static void playRandom(Context context) {
        play(context, soundType);
    }

    public static void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundIds = null;
        }
    }
}
