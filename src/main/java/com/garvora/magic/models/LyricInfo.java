package com.garvora.magic.models;

import java.util.List;

/**
 * 歌词信息
 */
public class LyricInfo {
	public String song_title;//标题
	public String song_artist;//歌手
	public String song_album;//专辑
	public long song_offset;//偏移量

	/**
	 * LrcRow is Comparable by time, so these rows can be sorted with Collections.sort.
	 */
	public List<LrcRow> song_lines;//所有歌词行
}
