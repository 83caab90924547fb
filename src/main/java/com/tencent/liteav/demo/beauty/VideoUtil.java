/*
 * Extracts a zip archive entry by entry into a folder and reports which folder holds the result;
 * any failure is logged and turned into an empty return.
 */
package com.tencent.liteav.demo.beauty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class VideoUtil {

    /**
     * Unzips zipPath into outDir; returns the folder it made (the archive's top folder, else outDir), or "" when
     * the archive cannot be read or an entry would leave outDir.
     */
    public static String unZip(String zipPath, String outDir) {
        File root = new File(outDir);
        String top = null;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File f = new File(root, entry.getName());
                // The canonical path must lie strictly inside outDir; an entry such as "./" that
                // resolves to outDir itself fails too. Files written before such an entry remain.
                if (!f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    return "";
                }
                if (top == null) {
                    // Only the first entry sets it: "pack/a.png" gives "pack", while "a.png" gives
                    // "a.png", which is a file, so outDir is returned.
                    top = entry.getName().split("/")[0];
                }
                if (entry.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                // Parent folders are created here because an archive need not list folder entries
                // before their files.
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    int n;
                    // Reading stops at the end of the current entry, not the whole archive.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            Log.e("unZip " + zipPath + ": " + e);
            return "";
        }
        // An archive with no entries returns "".
        if (top == null) {
            return "";
        }
        File folder = new File(root, top);
        return folder.isDirectory() ? folder.getPath() : root.getPath();
    }
}
