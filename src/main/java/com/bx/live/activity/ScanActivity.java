package com.bx.live.activity;

import android.app.Activity;
import android.os.Bundle;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.yby.v12.venus.mobile.R;

import app.index.callback.ScanResultCallback;

/**
 * The QR scanner: reads one code and hands it back through ScanResultCallback.
 */
public class ScanActivity extends Activity {

    public DecoratedBarcodeView barcodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        barcodeView = findViewById(R.id.barcode_scanner);
        barcodeView.decodeSingle(new ScanResultCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }
}
