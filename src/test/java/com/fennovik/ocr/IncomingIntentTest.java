/*
 * Checks how MainActivity handles the intents it is launched with or receives later. A camera
 * shortcut produces event 5 after a delay, shared files produce cmd 26 with their paths, and a
 * text-only share produces nothing. The main looper is advanced a second at a time so delayed work
 * runs.
 */
package com.fennovik.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fennovik.ocr.host.NativeSide;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class IncomingIntentTest extends HostTestBase {

    @Override
    protected Intent launchIntent() {
        // Launch with the camera-shortcut action instead of ACTION_MAIN.
        return new Intent("shortcut_ocrcamera");
    }

    private static void waitDelay() {
        // Advances the main looper's clock by one second so any posts delayed by up to that long
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void cameraShortcutSendsEvent5() {
        // Nothing is sent on launch; event 5, with empty args, arrives only after the delay.
        assertTrue(NativeSide.messages.isEmpty());
        waitDelay();
        assertEquals("{\"data\":{\"event\":5,\"args\":\"\"},\"cmd\":36,\"code\":0}", lastMessage());
    }

    @Test
    public void sharedFilesSendCmd26() {
        waitDelay();
        // Clears the shortcut's event 5, so the next check sees only the share.
        NativeSide.messages.clear();
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/a.png")));
        waitDelay();
        assertEquals("{\"data\":[\"/sdcard/a.png\"],\"cmd\":26,\"code\":0}", lastMessage());

        controller.newIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(
                        Uri.parse("file:///sdcard/a.pdf"), Uri.parse("file:///sdcard/b.mp4")))));
        waitDelay();
        assertEquals("{\"data\":[\"/sdcard/a.pdf\",\"/sdcard/b.mp4\"],\"cmd\":26,\"code\":0}", lastMessage());

        NativeSide.messages.clear();
        // A share carrying only text has no file paths, so no cmd 26 is sent.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi"));
        waitDelay();
        assertTrue(NativeSide.messages.isEmpty());
    }
}
