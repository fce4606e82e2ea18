/*
 * Response holding a single music URL.
 */
package com.garvora.magic.models;

public class SearchQwMusicUrl extends BaseModel {
    public String url ;
}
