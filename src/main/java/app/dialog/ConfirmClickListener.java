/*
 * Dismisses the scanner dialog, then passes the click on to the confirm listener stored in the
 * builder. setConfirmListener must have been called before the press.
 */
package app.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final ScannerDialog.ScannerBuilder builder;

    public ConfirmClickListener(ScannerDialog.ScannerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        ScannerDialog.ScannerBuilder.getDialog(builder)
                .dismiss();
        ScannerDialog.ScannerBuilder.getConfirmListener(builder).onClick(v);
    }
}
