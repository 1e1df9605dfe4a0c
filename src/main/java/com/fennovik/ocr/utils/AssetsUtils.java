/*
 * Copies single files and whole directory trees out of the APK's assets into the filesystem.
 * copyDirectoryFromAssets creates the target folder and lists the asset entries. For each entry,
 * it recurses if the entry itself lists children, and otherwise streams it with
 * copyFileFromAssets. Errors are printed and swallowed, so the caller is never told that a copy
 * failed.
 */
package com.fennovik.ocr.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将assets目录下的 模型、资源等文件拷贝到指定目录
 */
public class AssetsUtils {

    /**
     * 拷贝文件
     *
     * @param context   -上下文对象
     * @param assetPath -assets下的文件路径
     * @param dstPath   -目标文件路径
     */
    public static void copyFileFromAssets(Context context, String assetPath, String dstPath) {
        // Empty paths are skipped silently. A null path would throw here, before the try.
        if (assetPath.isEmpty() || dstPath.isEmpty()) return;

        //copy file:
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(context.getAssets().open(assetPath));
            // FileOutputStream creates or truncates the destination file, but its parent directory
            // must already exist; copyDirectoryFromAssets makes that directory before copying into
            // it.
            out = new BufferedOutputStream(new FileOutputStream(new File(dstPath)));
            byte[] buffer = new byte[1024];
            int readLen = 0;
            // read returns -1 at end of stream, and only readLen bytes are written. A 1324-byte
            // file therefore goes out as 1024 bytes and then 300, with no padding.
            while ((readLen = in.read(buffer)) != -1) {
                out.write(buffer, 0, readLen);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failing close on out still lets in be
            // closed.
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拷贝目录
     *
     * @param context      -上下文对象
     * @param assetPath    -assets下的目录路径
     * @param installPath -安装路径
     */
    public static void copyDirectoryFromAssets(Context context, String assetPath, String installPath) {
        if (assetPath.isEmpty() || installPath.isEmpty()) return;

        try {
            //will create directory if the directory does not exist.
            if (!new File(installPath).exists())
                new File(installPath).mkdirs();

            // list returns bare entry names, so each full source and destination path is rebuilt
            // below with File.separator.
            String[] fileNames = context.getAssets().list(assetPath);

            for (int i = 0; i < fileNames.length; i++) {
                String fileName = fileNames[i];
                String srcPathName = assetPath + File.separator + fileName;
                String dstPathName = installPath + File.separator + fileName;
                // An entry counts as a directory only when listing it returns children. A file, or
                // an empty asset directory, lists zero entries and goes to copyFileFromAssets.
                if (context.getAssets().list(srcPathName).length > 0) {
                    copyDirectoryFromAssets(context, srcPathName, dstPathName);
                } else {
                    copyFileFromAssets(context, srcPathName, dstPathName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
