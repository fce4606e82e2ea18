// Stand-in for the Umeng community SDK's CommUser: a community user.
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CommUser implements Parcelable {
    public String id;
    public String name;
    public int feedCount;

    public CommUser() {
    }

    protected CommUser(Parcel in) {
        id = in.readString();
        name = in.readString();
        feedCount = in.readInt();
    }

    /**
     * Only these three fields go through a Parcel; the Umeng CommUser carries many more user
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(feedCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommUser> CREATOR = new Creator<CommUser>() {
        @Override
        public CommUser createFromParcel(Parcel in) {
            return new CommUser(in);
        }

        @Override
        public CommUser[] newArray(int size) {
            return new CommUser[size];
        }
    };
}
