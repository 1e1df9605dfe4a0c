/*
 * Shared base of the host tests: it starts MainActivity through QtHostRunner before each test.
 * Subclasses send commands the way native code does and read what the app sent back from
 * NativeSide.messages. launchIntent can be overridden to start the activity some other way.
 */
package com.fennovik.ocr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fennovik.ocr.host.NativeSide;
import com.fennovik.ocr.host.QtHostRunner;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the host does and talks to it as Qt's native code does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startHost() {
        // Cleared before start, so each test sees only the messages sent during its own run.
        NativeSide.messages.clear();
        controller = QtHostRunner.start(launchIntent());
        activity = controller.get();
    }

    protected Intent launchIntent() {
        return new Intent(Intent.ACTION_MAIN);
    }

    protected static String command(String json) {
        // The reply is returned at once. Idling the main looper then runs the work abilities
        // posted with runOnUiThread, so assertions see its effects.
        String reply = AndroidInterface.command(json);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    protected static String lastMessage() {
        // Throws if no message was sent; callers use it only after a message is expected.
        return NativeSide.messages.get(NativeSide.messages.size() - 1);
    }
}
