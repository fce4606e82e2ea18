/*
 * Serializable list of downloaded Music items that starts empty rather than null.
 */
package com.garvora.magic.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 下载音乐实体Bean
 */
public class DownloadedMusicList implements Serializable {
    public ArrayList<Music> musics = new ArrayList<>();
}
