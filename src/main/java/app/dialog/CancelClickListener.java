/*
 * Dismisses the scanner dialog, then passes the click on to the cancel listener stored in the
 * builder. setCancelListener must have been called before the press.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ScannerDialog.ScannerBuilder builder;

    public CancelClickListener(ScannerDialog.ScannerBuilder builder) {
        this.builder=builder;
    }
    @Override
    public void onClick(View v) {
        ScannerDialog.ScannerBuilder.getDialog(builder)
                .dismiss();
        ScannerDialog.ScannerBuilder.getCancelListener(builder).onClick(v);
    }
}
