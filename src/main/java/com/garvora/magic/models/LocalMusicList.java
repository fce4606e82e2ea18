/*
 * Serializable list of LocalMusic entries that starts empty rather than null.
 */
package com.garvora.magic.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 本地音乐列表Bean
 *
 */
public class LocalMusicList implements Serializable {
    public ArrayList<LocalMusic> musics = new ArrayList<>();
}
