/*
 * Fills a list of music entries, showing each title, its duration text and a selection mark. The
 * adapter keeps a reference to the caller's list, so changes made to that list show after the next
 * redraw.
 */
package app.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.music.MusicEntity;

import java.util.List;

public class MusicAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<MusicEntity> musics;

    /**
     * Stores the caller's list by reference; getCount and getView read it directly.
     */
    public MusicAdapter(LayoutInflater inflater, List<MusicEntity> musics) {
        this.inflater = inflater;
        this.musics = musics;
    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public Object getItem(int i) {
        return musics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MusicViewHolder viewHolder = null;
        if (view == null) {
            // Inflated with a null parent, so layout params from the row's root element are not
            // applied.
            view = inflater.inflate(R.layout.item_music, null);
            viewHolder = new MusicViewHolder();
            viewHolder.nameView = view.findViewById(R.id.music_tv_name);
            viewHolder.durationView = view.findViewById(R.id.music_tv_duration);
            viewHolder.selectedIcon = view.findViewById(R.id.music_iv_selected);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MusicViewHolder) view.getTag();
        }

        viewHolder.nameView.setText(musics.get(i).title);
        viewHolder.durationView.setText(musics.get(i).durationStr);
        // Only state 1 shows the mark; any other state, for example 0 or 2, hides it. Because both
        // cases are set, a recycled row never keeps an old mark.
        viewHolder.selectedIcon.setVisibility(musics.get(i).state != 1 ? View.GONE : View.VISIBLE);

        return view;
    }

    /**
     * Plain cache of the row's child views, read back from the view tag.
     */
    private static class MusicViewHolder {
        public ImageView selectedIcon;
        public TextView  nameView;
        public TextView  durationView;
    }
}
