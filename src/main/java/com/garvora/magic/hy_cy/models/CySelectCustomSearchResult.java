/*
 * Search result carrying a list of musics and a list of playlists, each starting as an empty list
 * rather than null.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.models.Music;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.network.model.Result;

import java.util.ArrayList;

/**
 * 搜索
 */

public class CySelectCustomSearchResult extends Result {

    public ArrayList<Music> musics = new ArrayList<>();

    public ArrayList<PlaylistMusics> playlists = new ArrayList<>();

}
