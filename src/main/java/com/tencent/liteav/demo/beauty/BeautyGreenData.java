/*
 * Holds one green-screen background entry: icon and video URLs, the local video path once
 * downloaded, a title, a new-flag string and a download state. The state is one of the int
 * constants NONE to ERROR. GSResourceUtil fills the fields from parsed JSON and later updates the
 * state and local path, and GreenAdapter reads them to draw each row.
 */
package com.tencent.liteav.demo.beauty;

public class BeautyGreenData {
    public String icon;
    public String mp4remotePath;
    public String mp4LocalPath;
    public String title;
    public String isNew;

    /**
     * Starts at 0 (NONE) for a new object, since Java zeroes int fields.
     */
    public int downloadState;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    public int getDownloadState() {
        return downloadState;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getMp4LocalPath() {
        return mp4LocalPath;
    }

    public String getMp4remotePath() {
        return mp4remotePath;
    }

    public String getTitle() {
        return title;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setMp4LocalPath(String mp4LocalPath) {
        this.mp4LocalPath = mp4LocalPath;
    }

    public void setMp4remotePath(String mp4remotePath) {
        this.mp4remotePath = mp4remotePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
