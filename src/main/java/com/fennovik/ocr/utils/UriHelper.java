/*
 * Turns a file Uri or a media-store content Uri into a filesystem path and returns null for
 * anything else. Album picks use it to tell native code which files the user chose.
 */
package com.fennovik.ocr.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriHelper {

    /**
     * The absolute path behind a file Uri, or behind a content Uri of Android's media store (its
     * DATA column); else null.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                // A null cursor or an empty result falls through to null. try-with-resources
                // closes the cursor on every path and skips a null one.
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        return null;
    }
}
