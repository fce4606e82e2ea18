/*
 * Holds one item shared to the community and turns it into and back from JSON with Gson. setFields
 * fills all five fields at once, and the getters return an empty string for a null title or
 * message. The id is returned exactly as stored.
 */
package com.garvora.magic.constants;

import com.google.gson.Gson;

import java.io.Serializable;

public class ShareCommunityMessage implements Serializable {
	public static final String SHARE_KEY = "share_cm_key";
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;

	private String id;
	private String img;
	private String msg;
	private String title;
	private int type;

	public void setFields(int type, String id, String img, String title, String msg) {
		this.id = id;
		this.img = img;
		this.msg = msg;
		this.title = title;
		this.type = type;
	}

	/**
	 * Appends a fixed suffix to img without any check, so a null img still yields a string.
	 */
	public String getThumbnailUrl() {
		return img + "?imageView2/1/w/220";
	}

	public String getMsg() {
		return msg == null ? "" : msg;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public int getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	public static ShareCommunityMessage fromJson(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, ShareCommunityMessage.class);
	}

}
