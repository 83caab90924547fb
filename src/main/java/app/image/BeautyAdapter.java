/*
 * Shows a list of effect options, each an icon and a title, in a BaseAdapter and highlights one
 * selected row. The adapter keeps its own list of items, the selected row's index, a highlight
 * colour and an optional item listener. Each bound row gets a BeautyItemClickListener that reaches
 * back through the static accessors. That listener first reports the click, then moves the
 * selection and calls notifyDataSetChanged so every visible row is rebound with the new highlight.
 */
package app.image;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;

import com.tencent.liteav.demo.beauty.BeautyData;
import com.tencent.liteav.demo.beauty.BeautyPanel;

import java.util.ArrayList;

/**
 * The holder is stored as the row view's tag, so a recycled view is rebound without calling
 * findViewById again.
 */
public class BeautyAdapter extends BaseAdapter {

    public ArrayList<BeautyData> beauties;
    /**
     * Text colour for the selected row's title; unselected titles are always drawn white.
     */
    public int                   selectedColor    = Color.GREEN;
    /**
     * Starts at 0, so the first item shows as selected before any click; it is not checked against
     * the list size.
     */
    public int                   selectedPosition = 0;
    public BeautyPanel.OnItemClickListener itemClickListener;
    public final Context context;

    public BeautyAdapter(Context context) {
        super();
        this.context = context;
        beauties = new ArrayList<>();
    }

    public static BeautyPanel.OnItemClickListener getItemClickListener(BeautyAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static int getSelectedPosition(BeautyAdapter adapter) {
        return adapter.selectedPosition;
    }

    /**
     * Only stores the index; callers must call notifyDataSetChanged themselves to redraw the rows.
     */
    public static int setSelectedPosition(BeautyAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    /**
     * Clears the adapter's own list and copies the given items into it, so later changes to the
     * caller's list do not show until this is called again.
     */
    public void setBeauties(ArrayList<BeautyData> beauties) {
        this.beauties.clear();
        this.beauties.addAll(beauties);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BeautyPanel.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    @Override
    public int getCount() {
        return beauties.size();
    }

    @Override
    public Object getItem(int i) {
        return beauties.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        BeautyViewHolder beautyViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_changemusic, viewGroup, false);
            beautyViewHolder = new BeautyViewHolder(convertView);
            convertView.setTag(beautyViewHolder);
        } else {
            beautyViewHolder = (BeautyViewHolder) convertView.getTag();
        }

        final BeautyData beautyData = beauties.get(i);
        beautyViewHolder.icon.setImageResource(beautyData.icon);
        beautyViewHolder.title.setText(beautyData.text);
        // Both branches set colour and background, because a recycled view may still carry the
        // previous row's highlight.
        if (selectedPosition == i) {
            beautyViewHolder.title.setTextColor(selectedColor);
            beautyViewHolder.icon.setBackgroundResource(R.mipmap.audio_effect_setting_circle_selected);
        } else {
            beautyViewHolder.title.setTextColor(Color.WHITE);
            beautyViewHolder.icon.setBackground(null);
        }

        // A new listener is set on every bind, so a recycled view always reports the position and
        // data it currently shows.
        convertView.setOnClickListener(new BeautyItemClickListener(this, beautyData, i));

        return convertView;
    }

    /**
     * Looks up the icon and title views once per inflated row, using ids from the library's
     * resources.
     */
    public class BeautyViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView  title;

        public BeautyViewHolder(View view) {
            super(view);
            icon = view.findViewById(com.tencent.qcloud.ugckit.R.id.icon);
            title = view.findViewById(com.tencent.qcloud.ugckit.R.id.title);
        }
    }
}
