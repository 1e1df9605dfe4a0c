// Stand-in for Qt's native side: a Robolectric shadow of the native method
// AndroidInterface.nativeCallBack, which prints and keeps each message that Java sends to native code.
package com.fennovik.ocr.host;

import com.fennovik.ocr.AndroidInterface;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidInterface.class)
public class NativeSide {
    public static final List<String> messages = new ArrayList<>();

    @Implementation
    protected static void nativeCallBack(String args) {
        System.out.println("nativeCallBack " + args);
        messages.add(args);
    }
}
