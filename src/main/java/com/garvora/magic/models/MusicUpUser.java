/*
 * Uploader of a song, with a type code and a linked singer id on top of the UserBase fields. It
 * travels inside Music as a Parcelable. writeToParcel and the Parcel constructor must list id,
 * name, headImgUrl, type and singer in the same order.
 */
package com.garvora.magic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicUpUser extends UserBase implements Parcelable {

    /**
     * A type of 5 marks a super-verified user.
     */
    private int type;
    /**
     * Returned by getRelationSid as the linked singer id.
     */
    private String singer;

    public MusicUpUser() {
    }

    public MusicUpUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getRelationSid() {
        return singer;
    }

    public boolean isSuperV() {
        return type == 5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.headImgUrl);
        dest.writeInt(this.type);
        dest.writeString(this.singer);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding a field means changing
     * both.
     */
    protected MusicUpUser(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.headImgUrl = in.readString();
        this.type = in.readInt();
        this.singer = in.readString();
    }

    public static final Parcelable.Creator<MusicUpUser> CREATOR = new Parcelable.Creator<MusicUpUser>() {
        @Override
        public MusicUpUser createFromParcel(Parcel source) {
            return new MusicUpUser(source);
        }

        @Override
        public MusicUpUser[] newArray(int size) {
            return new MusicUpUser[size];
        }
    };
}
