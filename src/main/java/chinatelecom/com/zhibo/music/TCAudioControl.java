/*
 * Runs a pusher's background-music panel. The constructor inflates the layout and connects the
 * select view's list and search button, the select and stop buttons and two sound-effect grids to
 * listeners. loadMusicList walks the public and app-specific music folders recursively, adding a
 * MusicEntity with title and mm:ss duration for each audio file. playMusic marks the chosen entry,
 * swaps the select panel for the control panel and hands title and path to the
 * OnMusicChooseListener; stopMusic stops the BGM and clears the marks, the name and selectedIndex.
 */
package chinatelecom.com.zhibo.music;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.beauty.BeautyData;
import com.tencent.rtmp.TXLivePusher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.BeautyAdapter;
import app.image.MusicItemClickListener;
import app.image.MusicPanelToggleListener;
import app.image.MusicSwitchListener;
import app.image.ReverbListener;
import app.image.VoiceChangerListener;
import chinatelecom.com.ctclientlivepush.R;

/**
 * The pusher's music panel: the chosen background music (choose / stop), reverb and voice changer; the select
 * panel (TCMusicSelectView) scans the local music and picks one, which the listener then plays.
 */
public class TCAudioControl extends LinearLayout {
    static final String[] AUDIO_TYPES = {".mp3", ".m4a", ".aac", ".wav", ".flac", ".ogg"};
    /**
     * Static, so a cancel seen by one panel stops a scan started by any instance; loadMusicList
     * clears it at the start.
     */
    public static boolean scanCancelled;

    /** Told of the music chosen in the list. */
    public interface OnMusicChooseListener {
        void onMusicChoose(String title, String path);
    }

    public Context context;
    public List<MusicEntity> musicList = new ArrayList<>();
    public View musicSelectPanel;
    public View musicControlPanel;
    public MusicListView musicListView;
    public TextView musicNameText;
    public TXLivePusher pusher;
    public OnMusicChooseListener musicChooseListener;
    public boolean scanning;
    /**
     * -1 means nothing is chosen; stopMusic sets it back to that.
     */
    public int selectedIndex = -1;

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        // Inflated into this view itself, which must happen before the findViewById calls below
        // can find the panel's children.
        LayoutInflater.from(context).inflate(R.layout.layout_audio_control, this);
        musicControlPanel = findViewById(R.id.xml_music_control_part);
        musicNameText = findViewById(R.id.tx_music_name);
        TCMusicSelectView selectView = findViewById(R.id.xml_music_select_view);
        selectView.setupView(this, musicList);
        musicSelectPanel = selectView;
        musicListView = selectView.musicListView;
        musicListView.setOnItemClickListener(new MusicItemClickListener(this));
        selectView.btnSearch.setOnClickListener(new MusicSwitchListener(this));
        findViewById(R.id.btn_select_bgm).setOnClickListener(new MusicPanelToggleListener(this));
        findViewById(R.id.btn_stop_bgm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMusic();
            }
        });
        // Each name becomes one grid cell; the returned adapter takes the item click listener.
        grid(R.id.layout_reverb, new String[] {"默认", "KTV", "小房间", "大会堂", "低沉", "洪亮", "金属声", "磁性"})
                .setOnItemClickListener(new ReverbListener(this));
        grid(R.id.layout_voicechanger, new String[] {"默认", "熊孩子", "萝莉", "大叔", "重金属", "感冒", "外国人", "困兽",
                "死肥仔", "强电流", "重机械", "空灵"}).setOnItemClickListener(new VoiceChangerListener(this));
    }

    /**
     * Builds one BeautyData per name, all with the same icon, and sets the adapter on the GridView
     * with that id.
     */
    private BeautyAdapter grid(int id, String[] names) {
        ArrayList<BeautyData> items = new ArrayList<>();
        for (String name : names) {
            items.add(new BeautyData(R.mipmap.more_yinyue, name));
        }
        BeautyAdapter adapter = new BeautyAdapter(context);
        adapter.setBeauties(items);
        ((GridView) findViewById(id)).setAdapter(adapter);
        return adapter;
    }

    public void setPusher(TXLivePusher pusher) {
        this.pusher = pusher;
    }

    public void setOnMusicChooseListener(OnMusicChooseListener listener) {
        musicChooseListener = listener;
    }

    /** Fills list with the music files under the shared and the app's music folders (a second press cancels). */
    public void loadMusicList(Context context, List<MusicEntity> list) {
        // Cleared first so this scan is not stopped by an earlier cancel, and the list is emptied
        // so repeated loads do not duplicate entries.
        scanCancelled = false;
        list.clear();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), list);
        // getExternalFilesDir may return null when storage is unavailable; scan treats a null
        // folder as empty.
        scan(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), list);
    }

    private void scan(File dir, List<MusicEntity> list) {
        // listFiles gives null for a missing folder or a read error, so both cases add nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (scanCancelled) {
                // Leaves only this folder's loop; each enclosing call then returns as soon as it
                // checks the flag on its next entry.
                return;
            }
            String name = f.getName();
            if (f.isDirectory()) {
                scan(f, list);
            } else if (name.contains(".") && isAudio(name)) {
                // The contains check guarantees lastIndexOf finds a dot; the title drops only the
                // last extension, so "a.b.mp3" becomes "a.b".
                list.add(new MusicEntity(name.substring(0, name.lastIndexOf('.')), f.getPath(), duration(f)));
            }
        }
    }

    private static boolean isAudio(String name) {
        for (String type : AUDIO_TYPES) {
            if (name.toLowerCase().endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    /** "mm:ss" from the file's metadata, "" when it has none. */
    private static String duration(File f) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(f.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Whole seconds, truncated: "185400" ms gives 185 s, which formats as "03:05"; a
            // missing key gives -1 and so "".
            long s = ms == null ? -1 : Long.parseLong(ms) / 1000;
            return s < 0 ? "" : String.format("%02d:%02d", s / 60, s % 60);
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    /** The chosen music gets the tick and is played; the control panel shows its name. */
    public static void playMusic(TCAudioControl control, String title, String path, int index) {
        for (int i = 0; i < control.musicList.size(); i++) {
            // Exactly one entry gets state 1 when index is in range; an out-of-range index clears
            // them all.
            control.musicList.get(i).state = i == index ? 1 : 0;
        }
        control.musicListView.adapter.notifyDataSetChanged();
        control.musicNameText.setText(title);
        control.musicSelectPanel.setVisibility(GONE);
        control.musicControlPanel.setVisibility(VISIBLE);
        // The listener, if set, is called last, after the panels have switched; it does the actual
        // playing.
        if (control.musicChooseListener != null) {
            control.musicChooseListener.onMusicChoose(title, path);
        }
    }

    public void stopMusic() {
        // Uses the pusher given to setPusher, which must be set before stop is pressed.
        pusher.stopBGM();
        for (MusicEntity m : musicList) {
            m.state = 0;
        }
        if (musicListView.adapter != null) {
            musicListView.adapter.notifyDataSetChanged();
        }
        musicNameText.setText("");
        selectedIndex = -1;
    }

    public static void setSelectedIndex(TCAudioControl control, int index) {
        control.selectedIndex = index;
    }

    public static boolean isScanning(TCAudioControl control) {
        return control.scanning;
    }

    public static void setScanning(TCAudioControl control, boolean scanning) {
        control.scanning = scanning;
    }

    public static TXLivePusher getPusher(TCAudioControl control) {
        return control.pusher;
    }
}
