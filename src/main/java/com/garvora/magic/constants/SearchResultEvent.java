package com.garvora.magic.constants;

import com.garvora.magic.network.model.SearchResult;

/**
 * The results of a search for keyword.
 */
public class SearchResultEvent {
    public String keyword;
    public SearchResult result;

    public SearchResultEvent(String keyword, SearchResult result) {
        this.keyword = keyword;
        this.result = result;
    }
}
