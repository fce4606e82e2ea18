/*
 * Top-level comment with a floor, a reply count, a summary of replies and the mentioned users,
 * plus local fields for the article id, hot flag and level. The two constructors build a comment
 * on the client and differ only in whether mentioned users are set. addReply keeps the reply list
 * and the count moving together.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CyFeedCommentInfo extends CyFeedCommentBase {

	private int floor;

	@SerializedName("replies_count")
	private int replyCount;

	@SerializedName("replies_summary")
	private List<CyFeedCommentReplyInfo> replyInfoList;

	@SerializedName("users")
	private List<CyAtUser> atUsers;

	private boolean isHot;

	private String tempArticleId;

	private int tempLevel;

	public CyFeedCommentInfo() {
	}

	public CyFeedCommentInfo(String tempArticleId, String replyId, String text, String create_at, List<String> pics, CySimpleUser user, List<CyAtUser> atUsers) {
		this.tempArticleId = tempArticleId;
		// The reply id argument fills the inherited id field.
		this.id = replyId;
		this.text = text;
		this.createAt = create_at;
		this.pics = pics;
		this.user = user;
		this.atUsers = atUsers;
	}

	public CyFeedCommentInfo(String tempArticleId, String replyId, String text, String create_at, List<String> image_keys, CySimpleUser user) {
		this.tempArticleId = tempArticleId;
		this.id = replyId;
		this.text = text;
		this.createAt = create_at;
		this.pics = image_keys;
		this.user = user;
	}

	public int getFloor() {
		return this.floor;
	}

	public int getReplyCount() {
		return this.replyCount;
	}

	public List<CyFeedCommentReplyInfo> getReplyInfoList() {
		return this.replyInfoList;
	}

	public boolean isHot() {
		return this.isHot;
	}

	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}

	public void addReply(CyFeedCommentReplyInfo info) {
		if (info != null) {
			if (this.replyInfoList == null) {
				this.replyInfoList = new ArrayList();
			}
			// The count rises by one for each added reply, so replies_count 3 becomes 4; a null
			// info changes neither the list nor the count.
			this.replyInfoList.add(info);
			this.replyCount++;
		}
	}

	public int getTempLevel() {
		return this.tempLevel;
	}

	public void setTempLevel(int level) {
		this.tempLevel = level;
	}

	public String getTempArticleId() {
		return this.tempArticleId;
	}

	public List<CyAtUser> getAtUsers() {
		return this.atUsers;
	}

	public boolean haveAtUsers() {
		// False for a null or empty list.
		return this.atUsers != null && this.atUsers.size() > 0;
	}
}
