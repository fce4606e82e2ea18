/*
 * Request body with a name, a desc and lists of genres and pics.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;

public class EditPlaylistRequest extends BaseModel{

    public String name;

    public String desc;

    public ArrayList<String> genres;

    public ArrayList<String> pics;
}
