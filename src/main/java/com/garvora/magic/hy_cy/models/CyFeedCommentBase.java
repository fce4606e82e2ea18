/*
 * Fields shared by comments and replies as Gson parses them, with display helpers that fall back
 * when user data is missing, and a like count and deleted flag that can be changed locally.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.hy_comm_libs.util.TimeUtils;
import com.garvora.magic.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

public class CyFeedCommentBase implements Serializable {
	@SerializedName("create_at")
	protected String createAt;

	@SerializedName("_id")
	protected String id;
	private int up;

	protected List<String> pics;
	private int status;
	private String tempTime;
	protected String text;
	protected CySimpleUser user;
	private int author;

	public String getId() {
		return this.id;
	}

	public String getText() {
		return this.text;
	}

	public String getShowTime() {
		// Formats the relative time once and caches it, so later calls return the first text even
		// as time passes.
		if (this.tempTime == null) {
			this.tempTime = TimeUtils.formatRelativeTime(this.createAt);
		}
		return this.tempTime;
	}

	public boolean hiddenCommentPic() {
		return this.pics == null || this.pics.size() < 1;
	}

	public String getCommentPic() {
		return hiddenCommentPic() ? null : AppUtils.getBaseUrl() + this.pics.get(0);
	}

	public CySimpleUser getUser() {
		return this.user;
	}

	public String getUserId() {
		return this.user != null ? this.user.id : null;
	}

	public String getUserHeadImgUrl() {
		return this.user != null ? this.user.headImgUrl : null;
	}

	public String getUserName() {
		// A missing user gives this fixed placeholder name instead of null.
		return this.user != null ? this.user.name : "神秘人士";
	}

	public int getUp() {
		// Negative counts show as 0: an up of 0 that setChangeUp(false) lowers to -1 still reads
		// 0.
		return this.up < 0 ? 0 : this.up;
	}

	public void setChangeUp(boolean isAdd) {
		if (isAdd) {
			// Changes only the local count, with no bounds, so it can drop below zero.
			this.up++;
		} else {
			this.up--;
		}
	}

	public boolean isAuthor() {
		return this.author == 1;
	}

	public boolean isDel() {
		return this.status == 1;
	}

	public void setDelState() {
		this.status = 1;
	}

	public void setText(String text) {
		this.text = text;
	}
}
