/*
 * Stream and file helpers: copy drains one stream into another, copyAndClose wraps it and closes
 * both, and doCopy uses that to write an asset to a file path. getpath clears the folder a
 * downloaded .zip would unpack to, unpacks it through VideoUtil and deletes the archive on
 * success. unZip extracts a zip asset entry by entry into a directory.
 */
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CTFileutil {

    public static final String DOWNLOAD_FILE_POSTFIX = ".zip";

    /**
     * 最主要的方法 copy 输入流到输出流
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads at most 1024 bytes per pass and writes only the count read, so a short last read
        // is not padded; neither stream is closed here.
        byte[] buffer = new byte[1024];
        int read = 0;
        while (true) {
            read = in.read(buffer);
            // -1 is the end-of-stream marker returned by InputStream.read.
            if (-1 == read) {
                break;
            }
            out.write(buffer, 0, read);
        }
    }

    /**
     * copy 后 流被关闭
     */
    public static void copyAndClose(InputStream in, OutputStream out)
            throws IOException {
        // Both streams are closed, also when copy throws.
        try {
            copy(in, out);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * IOExceptions from opening or copying are printed and passed on to the caller.
     */
    public static void doCopy(Context context, String name, String saveAs) throws IOException {

        try {
            // 获取输入流
            InputStream myInput = context.getAssets().open(name);
            // 获取输出流
            FileOutputStream myOutput = new FileOutputStream(saveAs);
            // 拷贝
            copyAndClose(myInput, myOutput);
        } catch (IOException ignore) {
            ignore.printStackTrace();
            throw ignore;
        }
    }

    /**
     * The path must contain ".zip", because the folder name is the text before its first
     * occurrence; for /x/bg.zip the folder is /x/bg. Returns the path from VideoUtil.unZip, or an
     * empty string when that is empty.
     */
    public static String getpath(File myFile) {
        File dirfile = new File(myFile.toString().substring(0, myFile.toString().indexOf(DOWNLOAD_FILE_POSTFIX)));
        // Only files directly inside the folder are removed; File.delete does not remove a
        // non-empty subfolder, so such folders are left in place.
        if (dirfile.exists() && dirfile.isDirectory()) {
            File[] allFiles = dirfile.listFiles();
            if (allFiles != null) {
                for (File f : allFiles) {
                    f.delete();
                }
            }
        }
        String unZipPath = VideoUtil.unZip(myFile.getPath(), myFile.getParentFile().getPath());
        if (!TextUtils.isEmpty(unZipPath)) {
            // The archive is removed only when unpacking reported a path, so a run that returns
            // empty leaves the zip for another attempt.
            myFile.delete();
            return unZipPath;
        }
        return "";
    }

    /**
     * With isReWrite true existing files are overwritten; with false, entries whose target already
     * exists are skipped. The asset stream is closed after the last entry.
     */
    public static void unZip(Context mContext, String assetName, String outputDirectory, boolean isReWrite)
            throws IOException {
        // Create the output directory if it doesn't exist
        File folder = new File(outputDirectory);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // 获取assets目录下的zip压缩文件并构造ZipInputStream 达到读取zip文件的目的
        ZipInputStream inZip = new ZipInputStream(mContext.getAssets().open(assetName));
        ZipEntry zipEntry = inZip.getNextEntry();

        while (zipEntry != null) {
            // 获取部件的文件夹名
            String folderName = zipEntry.getName();

            if (zipEntry.isDirectory()) { // 文件夹
                File dir = new File(outputDirectory + File.separator + folderName);
                // 文件需要覆盖或者是文件不存在
                if (isReWrite || !dir.exists()) {
                    dir.mkdir();
                }
            } else { // 文件
                File file = new File(outputDirectory + File.separator + folderName);
                // 文件需要覆盖或者文件不存在，则解压文件
                if (isReWrite || !file.exists()) {
                    // createNewFile needs the parent folder, which a zip need not list as an entry.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    int len;
                    byte[] buffer = new byte[1024 * 1024];
                    // 读取（字节）字节到缓冲区
                    while ((len = inZip.read(buffer)) > 0) {
                        // 从缓冲区（0）位置写入（字节）字节
                        out.write(buffer, 0, len);
                    }
                    out.close();
                }
            }
            zipEntry = inZip.getNextEntry();// 进入下一个文件写操作
        }
        inZip.close();
    }
}
