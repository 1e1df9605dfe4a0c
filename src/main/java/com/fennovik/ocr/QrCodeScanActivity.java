/*
 * Hosts an embedded barcode scanning screen. onCreate inflates the layout, lets CaptureManager
 * configure itself from the launching intent and saved state, and starts decoding. Each lifecycle
 * and state-saving call is forwarded to the manager, so the scanner pauses, resumes and shuts down
 * with the activity. Key presses reach the barcode view first, and the torch callbacks do nothing.
 */
package com.fennovik.ocr;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QrCodeScanActivity extends Activity implements DecoratedBarcodeView.TorchListener {

    private CaptureManager captureManager;
    private DecoratedBarcodeView decoratedBarcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qr_code_scan);

        decoratedBarcodeView = findViewById(R.id.decoratedBarcodeView);
        captureManager = new CaptureManager(this, decoratedBarcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Decoding starts only after initializeFromIntent has applied the intent's settings.
        captureManager.decode();
        decoratedBarcodeView.setTorchListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded so the manager can release its resources when the activity is destroyed.
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key, and only keys it does not handle
        // fall through to the default handling.
        return decoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }
}
