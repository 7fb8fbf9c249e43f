/*
 * Carries one image URL between screens as a Parcelable.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An image to watch in the album. */
public class ImgWatchAble implements Parcelable {
    public final String url;

    public ImgWatchAble(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, so createFromParcel reads back exactly one string; a new
        // field must be written and read in the same order.
        dest.writeString(url);
    }

    public static final Creator<ImgWatchAble> CREATOR = new Creator<ImgWatchAble>() {
        @Override
        public ImgWatchAble createFromParcel(Parcel in) {
            return new ImgWatchAble(in.readString());
        }

        @Override
        public ImgWatchAble[] newArray(int size) {
            return new ImgWatchAble[size];
        }
    };
}
