/*
 * Shows a music list in single-choice mode, each setData call building a new MusicAdapter over the
 * given list and installing it.
 */
package chinatelecom.com.zhibo.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import app.image.MusicAdapter;

import java.util.List;

/** The list of local music, one row per file (MusicAdapter), single choice. */
public class MusicListView extends ListView {
    public MusicAdapter adapter;

    public MusicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setData(List<MusicEntity> data) {
        setData(LayoutInflater.from(getContext()), data);
    }

    /**
     * Replaces any earlier adapter; the adapter field is set before setAdapter, so code reading it
     * afterwards sees the one shown.
     */
    public void setData(LayoutInflater inflater, List<MusicEntity> data) {
        adapter = new MusicAdapter(inflater, data);
        setAdapter(adapter);
    }
}
