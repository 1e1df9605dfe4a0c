/*
 * Forwards JSON command strings from native code to CommandDispatcher, and declares the native
 * entry that receives callbacks.
 */
package com.fennovik.ocr;

public class AndroidInterface {

    public static native void nativeCallBack(String args);

    public static String command(String jsonStr) {
        return CommandDispatcher.command(jsonStr);
    }
}
