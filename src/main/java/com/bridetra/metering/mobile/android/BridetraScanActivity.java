/*
 * Barcode scanning activity that shows a ZXing scanner view with autofocus and returns the first
 * decoded text to its caller. The camera runs only between onResume and onPause. handleResult puts
 * the text under the extra key scan_result, sets RESULT_OK and finishes.
 */
package com.bridetra.metering.mobile.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BridetraScanActivity extends Activity implements ZXingScannerView.ResultHandler {
    private static final Logger LOG = LoggerFactory.getLogger(BridetraScanActivity.class);
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mScannerView = new ZXingScannerView(this);
            mScannerView.setAutoFocus(true);
            setContentView(mScannerView);
        } catch (Exception e) {
            LOG.error("ZXingScannerView   exception \n", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera(); // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera(); // Stop camera on pause
    }

    @Override
    public void handleResult(Result result) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("scan_result", result.getText());
        setResult(Activity.RESULT_OK, returnIntent);
        // Closing after the first result delivers one scan per launch, and the caller receives it
        // in onActivityResult.
        finish();
    }
}
