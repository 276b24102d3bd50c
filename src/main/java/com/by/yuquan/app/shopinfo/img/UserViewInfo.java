/*
 * A Parcelable preview item for the preview library, made of a picture URL and an optional goods
 * map. writeToParcel and CREATOR must handle the fields in the same order, the URL first and then
 * the map, so that a parcelled item comes back the same.
 */
package com.by.yuquan.app.shopinfo.img;

import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.IThumbViewInfo;

import java.util.HashMap;

/**
 * One picture of the full-screen preview: its address and the goods (or post item) it shows.
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    /**
     * The map is written with writeSerializable, so every value in it must be Serializable; it
     * stays null unless setData is called.
     */
    private HashMap data;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setData(HashMap data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeSerializable(data);
    }

    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            UserViewInfo info = new UserViewInfo(source.readString());
            // This read must follow readString to keep the write order; a null map round-trips as
            // null.
            info.data = (HashMap) source.readSerializable();
            return info;
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
