/*
 * Copies and unpacks bundled resources onto the file system. doCopy walks an asset folder
 * recursively and copies each file through copyAndClose. unZip extracts a zip stored in the
 * assets. getpath unpacks a downloaded .zip next to itself through VideoUtil.unZip: it first
 * empties the older unpacked folder and then deletes the archive. The closeQuietly overloads
 * ignore null and only print a failing close, so cleanup in finally blocks does not throw.
 */
package chinatelecom.com.zhibo.camerapush;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.liteav.demo.beauty.VideoUtil;

import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CTFileutil {


    /**
     * Output variant; the InputStream overload below behaves the same way.
     */
    public static void closeQuietly(OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static void closeQuietly(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Copies 1024 bytes at a time until read returns -1, and leaves both streams open.
     */
    public static void copy(InputStream in, OutputStream out)
            throws IOException {
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    /**
     * Both streams are closed, also when copy throws; the exception then propagates.
     */
    public static void copyAndClose(InputStream in, OutputStream out)
            throws IOException {
        try {
            copy(in, out);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Mirrors the asset folder dirName under outPath, with each child written directly inside
     * outPath. The top-level outPath folder is not created here.
     */
    public static void doCopy(Context context, String dirName, String outPath) throws IOException {
        String files[] = context.getAssets().list(dirName);
        for (String file : files) {
            String outFile = outPath + File.separator + file;
            String infile = dirName + File.separator + file;
            // With an empty dirName the file name is used on its own, so for file "a.txt" infile
            // is "a.txt"; with dirName "models" it is "models/a.txt".
            if (dirName.equals("")) {    // for first time
                infile = file;
            }

            Logger.logWithTag("tag", "========= assets: " + dirName + "  filename: " + file +
                    " infile: " + infile + " outFile: " + outFile, new Object[0]);

            // A failed open or write is treated as meaning the entry is a folder. The method then
            // creates a folder of that name under outPath and copies its contents with a recursive
            // call.
            try {
                InputStream in = context.getAssets().open(infile);
                OutputStream out = new FileOutputStream(outFile);
                copyAndClose(in, out);
            } catch (IOException e) {
                e.printStackTrace();
                File to = new File(outFile);
                to.mkdir();
                doCopy(context, infile, outFile);
            }
        }
    }

    /**
     * 获取文件解压后路径
     * 先删除再解压，防止解压新文件和旧文件冲突
     */
    public static String getpath(File file) {
        // The unpacked folder is the path cut before the first ".zip", so "/d/m1.zip" gives
        // "/d/m1". A path without ".zip" makes indexOf return -1, and substring then throws.
        File materialsUnzipFolder = new File(file.toString().substring(0, file.toString().indexOf(DOWNLOAD_FILE_POSTFIX)));
        if (materialsUnzipFolder.exists() && materialsUnzipFolder.isDirectory()) {
            //删除解压缩文件夹中的文件

            File files[] = materialsUnzipFolder.listFiles();
            if (files != null) {
                for (File file1 : files) {
                    // Only the direct entries of the folder are deleted here.
                    file1.delete();
                }
            }
        }
        //解压缩
        String materialsPath = VideoUtil.unZip(file.getPath(), file.getParentFile().getPath());
        // An empty result from VideoUtil.unZip returns "" and keeps the archive; the archive is
        // deleted only after a non-empty path comes back.
        if (TextUtils.isEmpty(materialsPath)) {
            return "";
        }
        //删除下载的文件
        file.delete();
        return materialsPath;
    }

    /**
     * 下载的文件后缀
     */
    public static final String DOWNLOAD_FILE_POSTFIX = ".zip";


    /**
     * Extracts every entry of the asset archive, in stream order, under outputDirectory. When
     * isReWrite is false, entries that already exist on disk are left untouched.
     */
    public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        // 创建解压目标目录
        File file = new File(outputDirectory);
        // 如果目标目录不存在，则创建
        if (!file.exists()) {
            file.mkdirs();
        }
        // 打开压缩文件
        InputStream inputStream = context.getAssets().open(assetName);
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        // 读取一个进入点
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        // 使用1Mbuffer
        byte[] buffer = new byte[1024 * 1024];
        // 解压时字节计数
        int count = 0;
        // 如果进入点为空说明已经遍历完所有压缩包中文件和目录
        while (zipEntry != null) {
            // 如果是一个目录
            if (zipEntry.isDirectory()) {
                // 创建空目录
                file = new File(outputDirectory + File.separator + zipEntry.getName());
                if (isReWrite || !file.exists()) {
                    file.mkdir();
                }

            } else {
                // 如果是文件

                file = new File(outputDirectory + File.separator + zipEntry.getName());
                // When an entry is skipped, its bytes are never read, and getNextEntry moves past
                // them.
                if (isReWrite || !file.exists()) {
                    // A zip need not list the folders of its files as entries of their own.
                    file.getParentFile().mkdirs();
                    file.createNewFile();


                    // 打开文件输出流
                    FileOutputStream fileOutputStream = new FileOutputStream(file);

                    // read returns -1 at the end of the current entry, so this loop copies exactly
                    // one entry, in chunks of up to the 1 MB buffer.
                    while ((count = zipInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, count);
                    }

                    // 关闭文件输出流
                    fileOutputStream.close();
                }


            }

            //定位到下一个文件入口
            zipEntry = zipInputStream.getNextEntry();
        }
        // Closing the zip stream also closes the asset stream it wraps.
        zipInputStream.close();

    }

}
