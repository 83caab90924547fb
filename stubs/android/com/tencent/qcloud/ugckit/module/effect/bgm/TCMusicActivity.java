// Stand-in for UGCKit's TCMusicActivity (its BGM list comes from Tencent's server, not had here): lists the audio
// files in the device's Music folder; a tap returns bgm_path, bgm_name and bgm_position.
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TCMusicActivity extends Activity {
    public ListView list;
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] found = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        List<String> names = new ArrayList<>();
        if (found != null) {
            Arrays.sort(found);
            for (File f : found) {
                if (f.getName().matches("(?i).*\\.(mp3|m4a|aac|wav|ogg)")) {
                    files.add(f);
                    names.add(f.getName().substring(0, f.getName().lastIndexOf('.')));
                }
            }
        }
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("bgm_path", files.get(position).getAbsolutePath())
                        .putExtra("bgm_name", parent.getItemAtPosition(position).toString())
                        .putExtra("bgm_position", position));
                finish();
            }
        });
        setContentView(list);
    }
}
