/*
 * One search keyword kept in history.
 */
package com.garvora.magic.models;

public class SearchHistory extends BaseModel {
    public String keyword ;

    public SearchHistory(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Two entries are equal when they are of the same class and have equal keywords.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true ;
        if( o == null || getClass() != o.getClass()) return false;
        SearchHistory that = (SearchHistory) o;
        return keyword.equals(that.keyword);
    }
}
