package com.github.talroro.handler;

import android.os.Parcel;
import android.os.Parcelable;

/** One row of the player's media info list: a title, a name with its value, or a divider. */
public final class MediaInfoItem implements Parcelable {
    public final ListViewType type;
    public final String name;
    public final String value;

    public MediaInfoItem(ListViewType type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeString(name);
        dest.writeString(value);
    }

    public static final Creator<MediaInfoItem> CREATOR = new Creator<MediaInfoItem>() {
        @Override
        public MediaInfoItem createFromParcel(Parcel source) {
            return new MediaInfoItem(ListViewType.values()[source.readInt()], source.readString(), source.readString());
        }

        @Override
        public MediaInfoItem[] newArray(int size) {
            return new MediaInfoItem[size];
        }
    };
}
