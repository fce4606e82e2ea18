/*
 * Server result holding a page of comments and a separate hot list; each list is null when the
 * response omits it.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.network.model.Result;

import java.util.List;

public class CyFeedCommentResult extends Result {

	private List<CyFeedCommentInfo> comments;

	private List<CyFeedCommentInfo> hot;

	public List<CyFeedCommentInfo> getComments() {
		return this.comments;
	}

	public List<CyFeedCommentInfo> getHot() {
		return this.hot;
	}
}
