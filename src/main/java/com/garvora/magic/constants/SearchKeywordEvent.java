package com.garvora.magic.constants;

/**
 * Posted when a search is asked for a keyword.
 */
public class SearchKeywordEvent {
    public String keyword;

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}
