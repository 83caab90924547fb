/*
 * Holds one local music file's entry and carries it through a Parcel, writing and reading its four
 * fields in one fixed order.
 */
package chinatelecom.com.zhibo.music;

import android.os.Parcel;
import android.os.Parcelable;

import app.image.MusicEntityCreator;

/** A local music file: title, path, duration text; state 1 = the chosen one. */
public class MusicEntity implements Parcelable {
    public static final Creator<MusicEntity> CREATOR = new MusicEntityCreator();

    public String title;
    public String path;
    public String durationStr;
    public int state;

    public MusicEntity(String title, String path, String durationStr) {
        this.title = title;
        this.path = path;
        this.durationStr = durationStr;
    }

    /**
     * Reads title, path, durationStr and state in exactly the order writeToParcel wrote them;
     * changing either side alone shifts every later field.
     */
    public MusicEntity(Parcel in) {
        title = in.readString();
        path = in.readString();
        durationStr = in.readString();
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(durationStr);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }
}
