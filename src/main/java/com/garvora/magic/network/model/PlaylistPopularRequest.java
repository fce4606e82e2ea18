package com.garvora.magic.network.model;

/**
 * 热门歌单请求
 */
public class PlaylistPopularRequest extends DeletePlaylistRequest {

}
