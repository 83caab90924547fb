/*
 * Parcelable creator that rebuilds MusicEntity objects from a Parcel.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

import chinatelecom.com.zhibo.music.MusicEntity;

public class MusicEntityCreator implements Parcelable.Creator<MusicEntity> {
    @Override
    public MusicEntity createFromParcel(Parcel source) {
        // All reading is done by the MusicEntity constructor that takes a Parcel.
        return new MusicEntity(source);
    }

    @Override
    public MusicEntity[] newArray(int size) {
        // Returns an array of the given size with every slot null.
        return new MusicEntity[size];
    }
}
