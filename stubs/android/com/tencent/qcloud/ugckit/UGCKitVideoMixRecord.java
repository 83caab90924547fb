// Stand-in for UGCKit's mix-record kit (duet / triple-screen chorus with a source video; camera and codec, not
// served here): records like UGCKitVideoRecord, a take no longer than the source video.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;

public class UGCKitVideoMixRecord extends UGCKitVideoRecord {

    public UGCKitVideoMixRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The source video and how many screens (2: duet, 3: triple chorus); false when it is no video. */
    public boolean setMixRecordInfo(String videoPath, int screens) {
        long ms = TXVideoInfoReader.getInstance().getDuration(videoPath);
        if (ms <= 0) {
            return false;
        }
        maxDurationMs = ms;
        what = "mix" + screens + "=" + new File(videoPath).getName();
        return true;
    }
}
