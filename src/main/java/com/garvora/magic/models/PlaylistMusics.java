/*
 * Playlist variant built on CyPlaylist whose musics list holds music ids, with helpers that keep a
 * local copy in step with edits and count the members of a group. The id, name, pics and user are
 * inherited from the superclass.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.garvora.magic.hy_cy.models.CyPlaylist;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 歌单内放歌<br/>
 *
 */
public class PlaylistMusics extends CyPlaylist{
    /** 歌单歌曲  */
    public ArrayList<Object> musics = new ArrayList<>();
    /**
     * Counter set to 1 by initGroupMusicTotal and raised by updateGroupMusicTotal, so init must
     * come first.
     */
    private int groupMusicTotal ;

    public PlaylistMusics() {
    }

    public PlaylistMusics(String id, String name, ArrayList<String> pics, MusicUpUser user) {
        super(id, name, pics, user);
    }

     /**
      * An empty id or name leaves the inherited value in place; a non-null pics list replaces the
      * current pics.
      */
     public PlaylistMusics(String id, String name, List<String> pics, List<String> musics) {
        if(!TextUtils.isEmpty(id)) this.id = id ;
        if(!TextUtils.isEmpty(name)) this.name = name ;
        if(pics != null){
            this.pics.clear();
            this.pics.addAll(pics);
        }
        if(musics != null){
            this.musics.addAll(musics);
        }
    }
    /**
     * An empty image leaves pics unchanged; otherwise it becomes the only pic.
     */
    public void initGroupCoverImg(String img){
        if(!TextUtils.isEmpty(img)){
            pics.clear();
            pics.add(img);
        }
    }
    public void initGroupMusicTotal(){
        this.groupMusicTotal = 1 ;
    }
    public void updateGroupMusicTotal(){
        this.groupMusicTotal ++ ;
    }

    public int getGroupMusicTotal(){
        return groupMusicTotal;
    }

    /**
     * Returns 0 if reading the size throws.
     */
    public int getPlaylistMusicCount() {
        int num = 0 ;
        try{
            num =  musics.size();
        }catch (Exception e){}
        return num;
    }

    /**
     * New music ids are inserted at the front, ahead of the existing ones.
     */
    public void synCurrentDataUpdate(String name,List<String> pics, List<String> musics){
        if(!TextUtils.isEmpty(name)) this.name = name ;
        if(pics != null){
            this.pics.clear();
            this.pics.addAll(pics);
        }
        if(musics != null){
            this.musics.addAll(0,musics);
        }
    }
    /**
     * Removes every occurrence of each given id.
     */
    public void synCurrentDataMusicsDel(List<String> musicIds){
        if(musicIds != null){
            musics.removeAll(musicIds);
        }
    }

    /**
     * Without a user, the music count followed by 首 is shown in place of a creator.
     */
    @Override
    public String getCreator() {
        return user == null ? musics.size()+"首" : "by " +user.name;
    }

}
