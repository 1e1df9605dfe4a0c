/*
 * Copies the PaddleLite OCR configs, Chinese models and Chinese labels from the app's assets into
 * a folder under the app's external files directory. The constructor works out the destination
 * path once. installIfNeeded then copies three asset folders into matching subfolders, and does
 * nothing when no path was found.
 */
package com.fennovik.ocr.paddlelite;

import android.content.Context;

import com.fennovik.ocr.AppStorage;
import com.fennovik.ocr.utils.AssetsUtils;

import java.io.File;

/*
 * 负责PaddleLite算法资源的安装
 *
 * */
public class PaddleLiteResInstaller {
    public static final String PADDLE_LITE = "paddlelite/";

    /*
     * 安装目录：app外部文件目录Ocr/Resource/PaddleLite/
     * */
    public static final String PADDLE_INSTALL = "Resource/PaddleLite/";

    public static final String CONFIGS = "configs", MODELS = "models", MODELS_CHINESE = "models/chinese", LABELS = "labels", LABELS_CHINESE = "labels/chinese";

    public Context appCtx;
    public String installDir;

    public PaddleLiteResInstaller(Context applicationContext) {
        appCtx = applicationContext;
        // getExternalFilesDir returns null when external storage is unavailable; installDir then
        // stays null and nothing is installed.
        File ocrDir = appCtx.getExternalFilesDir(AppStorage.EXTERNAL_APP_DIRECTORY);
        if (ocrDir != null) installDir = ocrDir.toString() + File.separator + PADDLE_INSTALL; //存放在当前app的外部文件目录Ocr下
    }

    public void installIfNeeded() {
        if (installDir == null) return;
        // Asset and install paths share one relative suffix: for example, paddlelite/configs is
        // copied to installDir plus configs. installDir already ends with a slash, so no separator
        // is added between them.
        AssetsUtils.copyDirectoryFromAssets(appCtx, PADDLE_LITE + CONFIGS, installDir + CONFIGS);
        AssetsUtils.copyDirectoryFromAssets(appCtx, PADDLE_LITE + MODELS_CHINESE, installDir + MODELS_CHINESE);
        AssetsUtils.copyDirectoryFromAssets(appCtx, PADDLE_LITE + LABELS_CHINESE, installDir + LABELS_CHINESE);
    }
}
