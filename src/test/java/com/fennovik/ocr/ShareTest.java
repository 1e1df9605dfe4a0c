/*
 * Checks that share command 28 starts a chooser wrapping a send intent. Several files become
 * ACTION_SEND_MULTIPLE with file URIs, while text or a single file becomes ACTION_SEND. Command
 * 27, sent beforehand, sets the chooser's title.
 */
package com.fennovik.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;

public class ShareTest extends HostTestBase {

    /**
     * Takes the next started activity from the shadow's queue, so each call consumes one intent
     * and fails unless it is a chooser.
     */
    private Intent chooser() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    @Test
    public void twoFilesShareMultipleUnderTheTitle() {
        // Command 27 is only acknowledged here; its text shows up as the chooser's EXTRA_TITLE in
        // the share that follows, so it must be sent first.
        assertEquals("{\"cmd\":0,\"code\":0}", command("{\"cmd\":27,\"data\":\"Share the text\"}"));
        command("{\"cmd\":28,\"data\":{\"type\":\"image/*\",\"files\":[\"/sdcard/a.png\",\"/sdcard/b.png\"]}}");
        Intent chooser = chooser();
        assertEquals("Share the text", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Arrays.asList(Uri.parse("file:///sdcard/a.png"), Uri.parse("file:///sdcard/b.png")),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void textOrOneFileSharesSend() {
        command("{\"cmd\":28,\"data\":{\"type\":\"text/plain\",\"text\":\"recognised text\"}}");
        Intent send = chooser().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("recognised text", send.getStringExtra(Intent.EXTRA_TEXT));
        // A text share carries the text as EXTRA_TEXT and has no stream at all.
        assertFalse(send.hasExtra(Intent.EXTRA_STREAM));

        command("{\"cmd\":28,\"data\":{\"type\":\"application/pdf\",\"files\":[\"/sdcard/a.pdf\"]}}");
        send = chooser().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A single file goes as one EXTRA_STREAM URI rather than a one-element list.
        assertEquals(Uri.parse("file:///sdcard/a.pdf"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
