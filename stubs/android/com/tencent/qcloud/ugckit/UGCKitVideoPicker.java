// Stand-in for UGCKit's UGCKitVideoPicker (it reads the media store, not served here): lists the video files of the
// device's DCIM and Movies folders; taps select, 下一步 gives the selected paths to the listener.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a 下一步 button over a multiple-choice list, filled at construction from each folders()
 * entry's files that match pattern(), sorted per folder; 下一步 passes the checked paths to the
 * listener, doing nothing when none is checked or no listener is set.
 */
public class UGCKitVideoPicker extends LinearLayout {
    public interface OnPickerListener {
        void onPickedList(ArrayList<String> paths);
    }

    public final ListView list;
    public final Button nextButton;
    private final List<String> paths = new ArrayList<>();
    private OnPickerListener listener;

    public UGCKitVideoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nextButton = new Button(context);
        nextButton.setText("下一步");
        addView(nextButton);
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> picked = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    if (list.isItemChecked(i)) {
                        picked.add(paths.get(i));
                    }
                }
                if (!picked.isEmpty() && listener != null) {
                    listener.onPickedList(picked);
                }
            }
        });
        load();
    }

    protected String[] folders() {
        return new String[] {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES};
    }

    protected String pattern() {
        return "(?i).*\\.(mp4|3gp|mov|mkv)";
    }

    /** (Re)reads the folders. */
    public void load() {
        paths.clear();
        List<String> names = new ArrayList<>();
        for (String folder : folders()) {
            File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) {
                    if (f.isFile() && f.getName().matches(pattern())) {
                        paths.add(f.getAbsolutePath());
                        names.add(f.getName());
                    }
                }
            }
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    public void setOnPickerListener(OnPickerListener listener) {
        this.listener = listener;
    }
}
