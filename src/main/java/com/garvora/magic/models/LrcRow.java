/*
 * Parses one LRC lyric line into timed rows that can be sorted. createRows checks the leading
 * timestamp and splits off the text after the last ']'. It then makes one LrcRow for each
 * timestamp in the prefix, using timeConvert to turn each "mm:ss.xx" tag into milliseconds.
 * compareTo orders the rows by that millisecond value.
 */
package com.garvora.magic.models;

import java.util.ArrayList;
import java.util.List;

public class LrcRow implements Comparable<LrcRow>{
	public String strTime;
	public long time;
	public String content;

	public LrcRow() {
	}

	public LrcRow(String strTime, long time, String content) {
		this.strTime = strTime;
		this.time = time;
		this.content = content;
	}

	public String toString(){
		return "[" + strTime + " ]" + content;
	}
	
	/**
	 * <pre>
	 * 自定义创建LrcRow类的方法.
	 * 传入歌词文件中一句歌词(即strRow)，将其拆分返回List<LrcRow>（因为可能存在重复歌词）
	 * </pre>
	 * @param strRow（这样的一句：[02:50.35][01:22.35][02:53.01]哦爱在坚强中不再犹豫）
	 * @return 返回值List中共三个LrcRow(第一个LrcRow中strTime为02:50.35 time为 2*60*1000+50*1000+350 content为 "哦爱在坚强中不再犹豫")
	 */
	public static List<LrcRow> createRows(String strRow) {
		try {
			// Accepts the line only if it starts with '[' and its first ']' is at index 9
			// ("[mm:ss.xx]") or index 10 ("[mm:ss.xxx]"). Otherwise it returns null. A tag such as
			// "[ti:title]" also has ']' at index 9, but it then fails in timeConvert and the catch
			// returns null.
			if (strRow.indexOf("[") != 0 || (strRow.indexOf("]") != 9 && strRow.indexOf("]") != 10)){
				return null;
			}	
			
			//得到一个歌词中的内容部分(strContent)和时间部分(strTimes)
			int position = strRow.lastIndexOf("]");
			String strContent = strRow.substring(position+1,strRow.length());
			
			// Keeps every bracketed tag up to and including the last ']', so repeated timestamps
			// share one content string.
			String strTimes = strRow.substring(0,position+1);
			strTimes = strTimes.replace("[", "-");
			strTimes = strTimes.replace("]", "-");
			// With both brackets turned into '-', "[02:50.35][01:22.35]" splits into "",
			// "02:50.35", "", "01:22.35". The empty pieces are skipped below.
			String[] arrTimes = strTimes.split("-");//分离出所有的时间点
			
			List<LrcRow> listRows = new ArrayList<LrcRow>();
			for (String temp : arrTimes) {
				/*如果读取时间为空*/
				if (temp.trim().length() == 0){
					continue;
				}			
				LrcRow timeRow = new LrcRow(temp,timeConvert(temp),strContent);
				listRows.add(timeRow);
			}
			return listRows;
		} catch (Exception e) {
			return null;
		}
		
		
	}
	
	/**
	 * <pre>
	 *  传入03:23.02 返回数值型的时间
	 * </pre>
	 * @param timeString
	 * @return 数值型的时间
	 */
	private static long timeConvert(String timeString) {
		// Example: "02:50.35" becomes 2*60000 + 50*1000 + 350 = 170350.
		timeString = timeString.replace('.', ':');
		String[] times = timeString.split(":");
		int minute = Integer.valueOf(times[0]) * 60 * 1000; 
		int second = Integer.valueOf(times[1]) * 1000;
		int millisecond = Integer.valueOf(times[2]);
		// Scales the fraction to milliseconds by its digit count, so "35" becomes 350 and "5"
		// becomes 500, while three digits stay as they are.
		for (int i = times[2].length(); i < 3; i++) {
			millisecond *= 10;
		}
		
		return minute+second+millisecond;	
	}

	@Override
	public int compareTo(LrcRow another) {
		// Orders rows by ascending time in milliseconds, which is the value Collections.sort would
		// use for playback order.
		return (int) (this.time - another.time);
	}
}
