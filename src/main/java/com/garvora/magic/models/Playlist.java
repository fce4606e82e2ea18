/*
 * Playlist model parsed from JSON that holds metadata, its creator, genre tags and a music list,
 * and derives display text and cover image URLs from them. Image paths in pics and in the musics
 * are relative and get AppUtils.getBaseUrl() in front when a URL is built. getPicsArray and
 * getPopularityNum cache their results in private fields, so later edits to pics, musics or
 * popular do not change what they return.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: Playlist<br/>
 */
public class Playlist extends Result {
    @SerializedName("_id")
    public String id;
    public String name;
    public String desc;
    public int total;
    public int collect;
    public User user ;
    @SerializedName("create_date")
    public String creatTime;
    /** 歌单音乐封面,若为空,则使用歌单中音乐的图片*/
    @SerializedName("coverimgurl")
    private String coverImgUrl;
    /**
     * Relative image paths; empty entries are skipped by getPicsArray.
     */
    public ArrayList<String> pics = new ArrayList<>();
    /** 放歌单的音乐列表 */
    public ArrayList<Music> musics = new ArrayList<>();

    /**
     * tempPics is scratch space and urlPic the cached result, both used only by getPicsArray.
     */
    private ArrayList<String> tempPics = new ArrayList<>();
    private ArrayList<String> urlPic = new ArrayList<>();

    public ArrayList<PlaylistGenres> genres = new ArrayList<>();
    /**
     * Cached display text for popular, filled by getPopularityNum or by setUpdatePopularityNum.
     */
    private String tempPopularity ;
    private int popular ;
     @SerializedName("r_name")
    private String rName ;
    @SerializedName("r_desc")
    private String rDesc ;

    public Playlist() {
    }

    public Playlist(String id) {
        this.id = id;
    }

    public Playlist(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * An ArrayList argument is kept as the same instance rather than copied, so the caller's later
     * changes show here; other list types are copied into the default list.
     */
    public Playlist(String id, String name, List<? extends Music> musics) {
        this.id = id;
        this.name = name;
        if (musics instanceof ArrayList)
            this.musics = (ArrayList<Music>) musics;
        else
            this.musics.addAll(musics);
    }

    public Playlist(String id, String name, String coverImgUrl, int total) {
        this.id = id;
        this.name = name;
        this.coverImgUrl = coverImgUrl;
        this.total = total ;
    }

    public List<Music> getMusicList() {
        if (musics == null)
            musics = new ArrayList<>();
        return musics;
    }

    /**
     * Falls back in order: the explicit cover URL as is, then the first own pic, then the first
     * pic of the first music, with each relative path prefixed by the base URL; null when none
     * exist.
     */
    public String getCoverImgurl() {
        if (coverImgUrl != null)
            return coverImgUrl;
        else if (pics.size() > 0)
            return AppUtils.getBaseUrl() + pics.get(0);
        else if (musics.size() > 0 && musics.get(0).pics.size() > 0)
            return AppUtils.getBaseUrl() + musics.get(0).pics.get(0);

        return null;
    }

    /**
     * Builds at least three image URLs. The result is cached once non-empty, which it always is
     * after the first call because short lists are padded to three.
     */
    public ArrayList<String> getPicsArray() {
        if(urlPic.size() > 0) return urlPic ;
        urlPic.clear();
        tempPics.clear();
        // Collect the non-empty own pics.
        int num = 0 ;
        for(String picUrl : pics){
            if(TextUtils.isEmpty(picUrl)) continue;
            tempPics.add(picUrl);
            num ++ ;
        }
        if(num == 0) pics.clear();
        // Fill up to three slots with covers of the leading musics, or with empty strings when the
        // musics run out or an entry is null. Example: one pic "a" and one music give "a", the
        // cover of music 0, and "".
        num =  3 - num ;
        if(num > 0){
            int musiclistNum = musics.size() ;
            int remaining = num ;
            for(int i = 0; i < num; i++){
                if(remaining == 0) break ;
                if(musiclistNum -1 >= i){
                    if(musics.get(i) == null){
                        tempPics.add("");
                        continue;
                    }else {
                        tempPics.add(musics.get(i).getCoverImg());
                    }
                }else {
                    tempPics.add("");
                }
                remaining -- ;
            }
        }

        // Empty slots stay empty; every other path gets the base URL in front.
        for(String picUrl : tempPics){
            urlPic.add("".equals(picUrl) ? picUrl : AppUtils.getBaseUrl() + picUrl);
        }

        return urlPic ;
    }

    /**
     * A total above 25 is returned as is; otherwise the loaded list size is used, so total 10 with
     * 8 musics gives 8.
     */
    public int getMusicCount() {
        return total > 25 ? total : (musics != null ? musics.size() : 0);
    }
    /**
     * Pads with "-" up to three entries; with more than three genres, all names are returned
     * unpadded.
     */
    public ArrayList<String> getGenresName(){
        ArrayList<String> names = new ArrayList<>() ;
        int empty = 3 - genres.size() ;
        for(PlaylistGenres plg : genres ){
            names.add(plg.name);
        }
        for(int i = 0 ; i < empty ; i ++){
            names.add("-");
        }
        return names;
    }

    public String getFirstMusicKey() {
        return musics.size() > 0 ? musics.get(0).getAvsKey() : null;
    }

    /**
     * The recommendation name is preferred when present, falling back to the plain name.
     */
    public String getRecommendName(){
        return TextUtils.isEmpty(rName) ? name : rName;
    }

    /**
     * The recommendation text is preferred when present, falling back to the plain description.
     */
    public String getRecommendDesc() {
        return TextUtils.isEmpty(rDesc) ? desc : rDesc;
    }

    /**
     * Returns a fixed placeholder when the name is empty.
     */
    public String getPlaylistName(){
        return TextUtils.isEmpty(name) ? "迷之歌单" : name;
    }

    /**
     * Below 1 gives null, which is not cached and so is worked out again on each call; below
     * 100000 gives the plain number; anything higher gives whole ten-thousands with the 万 suffix,
     * so 123456 gives "12万".
     */
    public String getPopularityNum(){
        if(tempPopularity == null){
            if(popular < 1) tempPopularity = null;
            else if(popular < 100000) tempPopularity = String.valueOf(popular);
            else tempPopularity = popular/10000 + "万";
        }
        return tempPopularity;
    }

    /**
     * Replaces the cached popularity text, which then takes precedence over popular.
     */
    public void setUpdatePopularityNum(String num){
        this.tempPopularity = num ;
    }

    public String getPlaylistMusicNum(){
        // Totals above 999 are capped as "999+".
        return total > 999 ? String.valueOf("999+"):String.valueOf(total) ;
    }
    /**
     * A null list leaves the current musics untouched; otherwise the contents are replaced in
     * place, keeping the same list instance.
     */
    public void replaceWith(List<Music> musics){
        if(musics != null){
            this.musics.clear();
            this.musics.addAll(musics);
        }
    }

    public String getUpUserName() {
        return user == null ? "" :user.name ;
    }

    public String getUpUserId() {
        return user == null ? "" :user.id ;
    }

    public String getUpUserHeadImg() {
        return user == null ? "" : user.headImgUrl;
    }

    /**
     * Without a user, a fixed anonymous label is used.
     */
    public String getCreator(){
        return user == null ? "by 神秘人物" : "by " + user.name;
    }

    public String showNumWithUser() {
        return getPlaylistMusicNum() + "首 " + getCreator();
    }

    /**
     * Unlike replaceWith, allMusics must be non-null, since addAll throws on null.
     */
    public void replaceAllMusics(List<Music> allMusics) {
        if(musics != null){
            musics.clear();
            musics.addAll(allMusics);
        }
    }

    public void addMusic(Music music) {
        if(musics != null){
            musics.add(music);
        }
    }

    /**
     * Returns null when lastPos is not below the list size.
     */
    public String getLastPlayCoverImgUrl(int lastPos) {
        if(musics != null && musics.size() > lastPos){
            return musics.get(lastPos).getCoverImgurl();
        }
        return null;
    }
}
