package com.fennovik.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fennovik.ocr.host.NativeSide;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class AlbumCameraQrTest extends HostTestBase {

    /** Android's media store as far as the album needs it: the DATA column of each picture. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/storage/emulated/0/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static final Uri PICTURE_7 = Uri.parse("content://media/external/images/media/7");

    private ShadowActivity.IntentForResult started(int cmd, String data) {
        // Builds the command JSON, adding a data key only when data is given. For example, (24,
        // null) gives {"cmd":24}. It then takes the next activity started for a result, so each
        // call consumes exactly one.
        command("{\"cmd\":" + cmd + (data == null ? "" : ",\"data\":" + data) + "}");
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void albumPicksSendTheirPaths() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        ShadowActivity.IntentForResult pick = started(24, null);
        assertEquals(2002, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // A single pick comes back as the result intent's data Uri, and the reply holds a
        // one-element path list.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICTURE_7));
        assertEquals("{\"data\":[\"/storage/emulated/0/DCIM/7.jpg\"],\"cmd\":24,\"code\":0}", lastMessage());

        Intent two = new Intent();
        // Several picks come back as ClipData. The paths keep the clip's order, and a media-store
        // Uri and a file Uri are resolved in the same reply.
        ClipData clip = ClipData.newRawUri("", PICTURE_7);
        clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.png")));
        two.setClipData(clip);
        shadowOf(activity).receiveResult(started(24, null).intent, Activity.RESULT_OK, two);
        assertEquals("{\"data\":[\"/storage/emulated/0/DCIM/7.jpg\",\"/sdcard/b.png\"],\"cmd\":24,\"code\":0}", lastMessage());

        NativeSide.messages.clear();
        // A cancelled pick sends nothing. Messages were cleared just before, so the emptiness
        // check below covers both this and the unresolvable Uri.
        shadowOf(activity).receiveResult(started(24, null).intent, Activity.RESULT_CANCELED, null);
        // A Uri that is neither a file nor the media store's has no path, so nothing is sent.
        shadowOf(activity).receiveResult(started(24, null).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://other.provider/1")));
        assertTrue(NativeSide.messages.isEmpty());
    }

    @Test
    public void cameraCaptureSendsPathAndAction() {
        // Action 1 chooses a photo, and the data path becomes the EXTRA_OUTPUT file Uri.
        ShadowActivity.IntentForResult photo = started(25, "{\"data\":\"/sdcard/Ocr/a.jpg\",\"action\":1}");
        assertEquals(2001, photo.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        assertEquals(Uri.parse("file:///sdcard/Ocr/a.jpg"), photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The result intent is null because the camera writes to the file. The reply echoes the
        // original request's data and action under cmd 25.
        shadowOf(activity).receiveResult(photo.intent, Activity.RESULT_OK, null);
        assertEquals("{\"data\":{\"data\":\"/sdcard/Ocr/a.jpg\",\"action\":1},\"cmd\":25,\"code\":0}", lastMessage());

        // Action 2 selects the video capture action, and the reply reports that action back.
        ShadowActivity.IntentForResult video = started(25, "{\"data\":\"/sdcard/Ocr/b.mp4\",\"action\":2}");
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.intent.getAction());
        shadowOf(activity).receiveResult(video.intent, Activity.RESULT_OK, null);
        assertEquals("{\"data\":{\"data\":\"/sdcard/Ocr/b.mp4\",\"action\":2},\"cmd\":25,\"code\":0}", lastMessage());
    }

    @Test
    public void qrCodeScanSendsEvent6() {
        ShadowActivity.IntentForResult scan = started(38, null);
        // IntentIntegrator aimed the scan at the app's own QrCodeScanActivity, not the library's
        // default activity.
        assertEquals(QrCodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Starts the scanner from the same intent to check that its layout inflates and that its
        // capture state is saved with the instance.
        ActivityController<QrCodeScanActivity> scanner = Robolectric.buildActivity(QrCodeScanActivity.class, scan.intent).setup();
        assertNotNull(scanner.get().findViewById(R.id.decoratedBarcodeView));
        Bundle saved = new Bundle();
        scanner.saveInstanceState(saved);
        assertTrue("the capture manager's state is saved", saved.containsKey("SAVED_ORIENTATION_LOCK"));

        // A cancelled scan sends nothing. The same intent is then reused for the successful
        // result.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertTrue(NativeSide.messages.isEmpty());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "hello"));
        // The scanned text is reported as cmd 36 with event 6 and the text as args.
        assertEquals("{\"data\":{\"event\":6,\"args\":\"hello\"},\"cmd\":36,\"code\":0}", lastMessage());
    }
}
