package com.garvora.magic.models;

import com.garvora.magic.network.model.Result;

/**
 * 描述: 歌单修改管理<br/>
 */
public class PlaylistChangeInfo extends Result {
    /** 歌单被收藏数量 */
    public int collect ;
}
