/*
 * Barcode callback that hands the decoded text to H5 and leaves the scan screen.
 */
package app.index.callback;

import com.bx.live.activity.ScanActivity;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import app.config.AppConfig;
import app.web.H5;

public class ScanResultCallback implements BarcodeCallback {
    public final ScanActivity activity;
    public ScanResultCallback(ScanActivity activity){
        this.activity = activity;
    }
    @Override
    public void barcodeResult(BarcodeResult result) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the back navigation happens on the UI thread.
        activity.runOnUiThread(()->{
            String text=result.getText();
            AppConfig.log("step:result="+text);
            // H5.sub and H5.scanData are both set before the screen is closed.
            H5.sub=true;
            H5.scanData=text;
            // Each decoded barcode closes the scanner.
            activity.onBackPressed();
        });
    }
}
