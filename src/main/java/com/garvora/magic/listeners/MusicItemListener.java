package com.garvora.magic.listeners;

import android.view.View;

import com.garvora.magic.models.Music;

/**
 * Told which song in a list was tapped.
 */
public interface MusicItemListener {
    void onItemClick(View view, Music data, int index);
}
