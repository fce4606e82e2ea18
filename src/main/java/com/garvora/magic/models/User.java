/*
 * A user profile read from JSON through Gson. Some getters build display strings, such as URLs
 * with the base prefix or default age and location text. Purchased goods are read by slot index,
 * and slot 0 gives the head tool image. Interest labels come from labels_v2 when present,
 * otherwise from the older integer list. Equality uses id.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class User extends Result {

    @SerializedName("_id")
    public String id;
    public String openid;
    public String unionid;
    public String name;
    public int type;
    public String sex;
    public String password;
    public String phone;

    @SerializedName("headimgurl")
    public String headImgUrl;

    @SerializedName("plat_id")
    public String platId;

    public String singer; // 粉丝认证身份，空，不是
    public int score;
    public String area;

    @SerializedName("own_musics")
    private ArrayList<String> ownMusics; // 我的歌单

    @SerializedName("labels_v2")
    private ArrayList<LabelScore> newLabels;

    private ArrayList<Integer> labels; // 用户感兴趣的标签

    @SerializedName("local")
    private String location; // 地区

    private String desc;
    /**
     * Read by slot index in getShopidByType. Slot 0 is the head tool.
     */
    private List<String> goods; // 用户购买的商品列表，可供查询

    @SerializedName("article_count")
    private int articleCount; // 动态总数量

    @SerializedName("background_pic")
    private String bgCover; // 自定义设置封面

    private String birthday;

    @SerializedName("level_expire")
    public ArrayList<UserLv> levelExpire; // 黄v

    public boolean mIsVip() {
        return false;
    }

    public boolean mIsMale(){
        return "m".equals(sex);
    }

    public String getShopidByType(int type) {
        // -1, a missing list, or an index past the end all return null.
        if (type == -1 || goods == null || type >= goods.size()) {
            return null;
        }
        return goods.get(type);
    }

    public String getHeadToolUrl() {
        String toolId =  getShopidByType(0);
        // The value "1000" counts as having no head tool. Any other id, such as "12", gives
        // getBaseUrl() + "shop/head_tool_12.png".
        if (toolId == null || "1000".equals(toolId)) {
            return null;
        }
        return AppUtils.getBaseUrl() + "shop" + "/" + "head_tool" + "_" + toolId + ".png";
    }

    public ArrayList<LabelScore> getCloudLabelScore() {
        // labels_v2 is used first. The older integer labels are converted only when labels_v2 is
        // missing or empty.
        if (newLabels != null && newLabels.size() > 0) {
            return newLabels;
        }
        if (labels != null && labels.size() > 0) {
            ArrayList<LabelScore> list = new ArrayList<>();
            for (Integer id : labels) {
                // Old labels carry no score, so each one gets a fixed score of 50.
                list.add(LabelScore.newLabel(id.intValue() + "", 50L));
            }
            return list;
        }
        return null;
    }

    public boolean isSuperV() {
        return type == 5;
    }

    public ArrayList<String> getOwnMusics() {
        return ownMusics;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses instanceof, so a subclass instance with the same id is equal.
        return this == obj || obj instanceof User && id.equals(((User) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public boolean isSinger(){
        return !TextUtils.isEmpty(singer);
    }

    public int getArticleCount() {
        return articleCount;
    }

    public String getShowBgCover() {
        // Stored relative. Null stays null so that callers can show no custom cover.
        return bgCover == null ? null : (AppUtils.getBaseUrl() + bgCover);
    }

    public String getBgCover() {
        return bgCover;
    }

    public void setBgCover(String bgCover) {
        this.bgCover = bgCover;
    }

    public String getShowAge(){
        if(birthday == null ){
            // With no birthday the age is shown as 0.
            return "0岁";
        }
        return AppUtils.getAge(birthday) + "岁";
    }

    public String getLocation(){
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getShowLocation() {
        return location == null ? "中国" : location;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    public String getDesc(){
        return desc;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
