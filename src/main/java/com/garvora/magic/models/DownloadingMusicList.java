/*
 * Serializable list of DownloadingMusic entries that starts empty rather than null.
 */
package com.garvora.magic.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 正在下载频道信息列表Bean
 *
 */
public class DownloadingMusicList implements Serializable {
    public ArrayList<DownloadingMusic> musics = new ArrayList<>();
}
