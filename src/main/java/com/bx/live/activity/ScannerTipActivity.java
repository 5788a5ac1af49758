package com.bx.live.activity;

import android.app.Activity;
import android.os.Bundle;

import com.yby.v12.venus.mobile.R;

import app.index.callback.ScannerTipClickListener;

/**
 * How to scan: one button that opens the scanner.
 */
public class ScannerTipActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_tip);
        findViewById(R.id.btn_scan).setOnClickListener(new ScannerTipClickListener(this));
    }
}
