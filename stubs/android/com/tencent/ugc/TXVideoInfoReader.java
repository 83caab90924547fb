// Stand-in for the LiteAV UGC SDK's TXVideoInfoReader (a codec SDK, not served here). The video files of the
// stand-ins (what the record kit writes and the backend stand-in serves) start with the line
// "TXVIDEO <duration in ms> <what was recorded>"; this reads it.
package com.tencent.ugc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TXVideoInfoReader {
    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    /** The duration in ms of a stand-in video file, or -1 when it is not one. */
    public long getDuration(String path) {
        try (InputStream in = new FileInputStream(new File(path))) {
            return parseDuration(in);
        } catch (Exception e) {
            return -1;
        }
    }

    /** The duration in ms from the head of a stand-in video, or -1. */
    public static long parseDuration(InputStream in) throws java.io.IOException {
        byte[] head = new byte[64];
        int n = 0;
        for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) {
            n += r;
        }
        String[] words = new String(head, 0, n, StandardCharsets.US_ASCII).split("[ \n]");
        return words.length > 1 && "TXVIDEO".equals(words[0]) ? Long.parseLong(words[1]) : -1;
    }
}
