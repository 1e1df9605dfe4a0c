/*
 * Holds the subdirectory name that CommandDispatcher passes to getExternalFilesDir for the app
 * root path.
 */
package com.fennovik.ocr;

public class AppStorage {
    public static final String EXTERNAL_APP_DIRECTORY = "Ocr";
}
