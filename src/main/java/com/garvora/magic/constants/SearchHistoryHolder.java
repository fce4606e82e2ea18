/*
 * Builds a new SearchHistory from the given keyword at construction and exposes it publicly.
 */
package com.garvora.magic.constants;

import com.garvora.magic.models.SearchHistory;

public class SearchHistoryHolder {
    public SearchHistory searchHistory;

    public SearchHistoryHolder(String keyword){
        searchHistory = new SearchHistory(keyword);
    }
}
