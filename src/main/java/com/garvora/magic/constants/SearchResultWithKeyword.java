/*
 * Pairs a SearchResult with a keyword string in two public fields, each stored exactly as passed,
 * null included.
 */
package com.garvora.magic.constants;

import com.garvora.magic.network.model.SearchResult;

public class SearchResultWithKeyword {
    public SearchResult searchResult;
    public String keyword;

    public SearchResultWithKeyword(SearchResult searchResult, String keyword) {
        this.searchResult = searchResult;
        this.keyword = keyword;
    }
}
