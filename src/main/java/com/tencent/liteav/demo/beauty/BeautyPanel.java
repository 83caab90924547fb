/*
 * Builds the effect panel from layout_beauty_panel and turns tab, item and slider input into
 * pusher calls. showTab sets the current tab, rebuilds the grid items and shows the level bar only
 * on the beauty tab; choose and the slider then act on that tab. The beauty settings live in the
 * panel's fields, and each beauty change sends all four of them through setBeautyFilter, while
 * green-screen items go to setGreenScreenFile.
 */
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.rtmp.TXLivePusher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.image.BeautyAdapter;
import chinatelecom.com.ctclientlivepush.R;

/**
 * The pusher's effect panel: tabs beauty (smooth / natural style, whiteness, ruddiness, with a 0-9 level),
 * filter, motion (templates unzipped from the assets) and green screen (the downloaded virtual backgrounds).
 * Every choice goes straight to the pusher.
 */
public class BeautyPanel extends LinearLayout implements GreenAdapter.ViewItemOnclick {
    /**
     * Indexes into tabs, in the order tv_beauty, tv_filter, tv_motion, beauty_tv_green.
     */
    public static final int TAB_BEAUTY = 0, TAB_FILTER = 1, TAB_MOTION = 2, TAB_GREEN = 3;
    /**
     * Indexed by motion item position; entry 0 is the "无" item, for which choose passes null
     * instead of a folder.
     */
    static final String[] MOTIONS = {"", "tuer", "xingguang"};
    /**
     * Indexed by filter item position: entries 1 to 4 are the tints handed to filterTable, and
     * entry 0 ("无") is never read.
     */
    static final int[] FILTER_COLORS = {0, 0xFFF2E6D8, 0xFFF5B8C4, 0xFFD8E4F5, 0xFFFFF0C8};

    public interface OnItemClickListener {
        void onItemClick(BeautyData data, int position);
    }

    public TXLivePusher pusher;
    /**
     * -1 until the first showTab; while it stays -1, choose matches no tab and does nothing.
     */
    public int tab = -1;
    /**
     * beautyItem is the chosen beauty item 0-3: items 0 and 1 also set beautyStyle and share
     * beautyLevel, item 2 uses whitenessLevel, item 3 ruddinessLevel.
     */
    public int beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel, beautyItem;
    public final TextView[] tabs;
    public final GridView itemGrid;
    public final SeekBar levelBar;
    public final View greenLayout;
    public final GreenAdapter greenAdapter;
    private final BeautyAdapter adapter;

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_panel, this);
        levelBar = findViewById(R.id.beauty_seek_bar_third);
        itemGrid = findViewById(R.id.beauty_horizontal_picker_view_first);
        greenLayout = findViewById(R.id.beauty_ll_green);
        tabs = new TextView[] {findViewById(R.id.tv_beauty), findViewById(R.id.tv_filter),
                findViewById(R.id.tv_motion), findViewById(R.id.beauty_tv_green)};
        for (int i = 0; i < tabs.length; i++) {
            // Each listener keeps its own copy of the index.
            final int t = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(t);
                }
            });
        }
        adapter = new BeautyAdapter(context);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BeautyData data, int position) {
                choose(position);
            }
        });
        itemGrid.setAdapter(adapter);
        levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs when code calls setProgress with a different value; setLevel then
                // stores the same level again and resends the settings.
                setLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        RecyclerView greenList = findViewById(R.id.green_RecyclerView);
        greenList.setLayoutManager(new GridLayoutManager(context, 4));
        // Starts without data; showTab(TAB_GREEN) fills it.
        greenAdapter = new GreenAdapter(context, null);
        greenAdapter.setViewItemOnclick(this);
        greenList.setAdapter(greenAdapter);
    }

    public void setPusher(TXLivePusher pusher) {
        this.pusher = pusher;
    }

    /** Shows the panel on this tab with its items. */
    public void showTab(int tab) {
        this.tab = tab;
        setVisibility(VISIBLE);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == tab ? Color.rgb(255, 64, 129) : Color.WHITE);
        }
        greenLayout.setVisibility(tab == TAB_GREEN ? VISIBLE : GONE);
        itemGrid.setVisibility(tab == TAB_GREEN ? GONE : VISIBLE);
        levelBar.setVisibility(tab == TAB_BEAUTY ? VISIBLE : GONE);
        if (tab == TAB_GREEN) {
            // Reloaded on each visit to the green tab, and the return skips the grid items, which
            // stay hidden.
            greenAdapter.setDatas(GSResourceUtil.getInstance().getBeautyGreenDatas());
            return;
        }
        ArrayList<BeautyData> items = new ArrayList<>();
        // Every tab other than beauty and filter gets the motion names; green has already
        // returned.
        String[] names = tab == TAB_BEAUTY ? new String[] {"光滑", "自然", "美白", "红润"}
                : tab == TAB_FILTER ? new String[] {"无", "标准", "樱红", "云裳", "纯真"}
                : new String[] {"无", "兔耳", "星光"};
        int icon = tab == TAB_BEAUTY ? R.mipmap.more_meiyan : tab == TAB_FILTER ? R.mipmap.more_lvjing : R.mipmap.more_dongxiao;
        for (String name : names) {
            items.add(new BeautyData(icon, name));
        }
        // Only the beauty tab keeps a highlight, so filter and motion reopen with no item selected
        // even after a choice.
        adapter.selectedPosition = tab == TAB_BEAUTY ? beautyItem : -1;
        adapter.setBeauties(items);
        if (tab == TAB_BEAUTY) {
            levelBar.setProgress(level());
        }
    }

    void choose(int position) {
        if (tab == TAB_BEAUTY) {
            beautyItem = position;
            // Whiteness and ruddiness only change which level the slider edits; the smoothing
            // style stays as it was.
            if (position < 2) {
                beautyStyle = position;
            }
            levelBar.setProgress(level());
            // setProgress only notifies on a changed value, so when the new item's level equals
            // the old one, this call alone sends the new style.
            applyBeauty();
        } else if (tab == TAB_FILTER) {
            pusher.setFilter(position == 0 ? null : filterTable(FILTER_COLORS[position]));
        } else if (tab == TAB_MOTION) {
            pusher.setMotionTmpl(position == 0 ? null : motionPath(MOTIONS[position]));
        }
    }

    private int level() {
        // For example beautyItem 3 gives ruddinessLevel; items 0 and 1 both give beautyLevel.
        return beautyItem < 2 ? beautyLevel : beautyItem == 2 ? whitenessLevel : ruddinessLevel;
    }

    void setLevel(int level) {
        if (beautyItem < 2) {
            beautyLevel = level;
        } else if (beautyItem == 2) {
            whitenessLevel = level;
        } else {
            ruddinessLevel = level;
        }
        applyBeauty();
    }

    private void applyBeauty() {
        // Until setPusher is called, changes only update the fields; the next change after that
        // sends all of them.
        if (pusher != null) {
            pusher.setBeautyFilter(beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel);
        }
    }

    /** A colour lookup table: every colour is multiplied by the filter's tint. */
    static Bitmap filterTable(int tint) {
        // 64 × 64 = 4096 colours, one per pixel of the bitmap returned below.
        int[] lut = new int[64 * 64];
        for (int i = 0; i < lut.length; i++) {
            // For i = 65: r = 1 × 4 = 4, g = 1 × 4 = 4, b = 1 × 32 = 32; r and g reach 252 at
            // most, b reaches 224.
            int r = i % 64 * 4, g = i / 64 * 4, b = (i % 8) * 32;
            // Each channel is scaled by the tint's channel / 255, so a white tint leaves the
            // colour unchanged; Color.rgb makes every entry opaque.
            lut[i] = Color.rgb(r * Color.red(tint) / 255, g * Color.green(tint) / 255, b * Color.blue(tint) / 255);
        }
        return Bitmap.createBitmap(lut, 64, 64, Bitmap.Config.ARGB_8888);
    }

    /** The motion's folder, unzipped from the assets' motion.zip on first use. */
    String motionPath(String name) {
        File dir = new File(getContext().getFilesDir(), "motion");
        try {
            // Runs every time a motion path is asked for, before the folder path is built.
            CTFileutil.unZip(getContext(), "motion.zip", dir.getPath(), false);
        } catch (IOException e) {
            Log.e("motion: " + e);
            // The null goes to setMotionTmpl, just as for the "无" item.
            return null;
        }
        // A subfolder of files/motion named after the MOTIONS entry.
        return new File(dir, name).getPath();
    }

    @Override
    public void itemClick(String filePath) {
        // The path comes from GreenAdapter when a green-screen item is tapped.
        pusher.setGreenScreenFile(filePath);
    }
}
