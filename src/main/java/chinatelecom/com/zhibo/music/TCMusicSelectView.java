/*
 * Custom LinearLayout that builds its music-selection content only when setupView runs: it
 * inflates a layout into itself, fills the list view with the given entries and gives the title a
 * return listener built from this view. The constructors only record the context, so every view
 * field and audioControl stays null until setupView has been called.
 */
package chinatelecom.com.zhibo.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import chinatelecom.com.ctclientlivepush.R;

import app.image.MusicSelectBackListener;

import java.util.List;

public class TCMusicSelectView extends LinearLayout {

    public Context     context;
    public TCActivityTitle activityTitle;
    public Button btnSearch;

    /**
     * Static accessor for the control passed to setupView; it returns null if setupView has not
     * run yet.
     */
    public static TCAudioControl getAudioControl(TCMusicSelectView musicSelectView) {
        return musicSelectView.audioControl;
    }

    public TCAudioControl audioControl;

    public MusicListView musicListView;

    public TCMusicSelectView(Context context) {
        super(context);
        this.context = context;
    }

    public TCMusicSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TCMusicSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setupView(TCAudioControl audioControl, List<MusicEntity> data) {
        this.audioControl = audioControl;

        // Passing this as the root attaches the inflated children directly to this view, which is
        // what lets the findViewById calls below find them; a second setupView call appends
        // another copy.
        LayoutInflater.from(context).inflate(R.layout.layout_music_chose, this);

        musicListView = findViewById(R.id.music_list_view);

        musicListView.setData(data);
        btnSearch=this.findViewById(R.id.music_btn_search);
        activityTitle=this.findViewById(R.id.music_ac_title);
        activityTitle.setReturnListener(new MusicSelectBackListener(this));
    }
}
